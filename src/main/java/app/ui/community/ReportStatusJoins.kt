// Joins: the snackbar as the manager report history's error effect (app.managerreport.reportIdEffect) writes to it.
package app.ui.community

import androidx.compose.material3.SnackbarHostState

suspend fun SnackbarHostState.write(message: String) {
    showSnackbar(message)
}

/** The snackbar host as the daily report's effect blocks (app.dailyreport SubmitReportCoroutine, SendPendingCoroutine) hold it. */
typealias ReportStateHolder = SnackbarHostState

/**
 * Material3's Surface in the form that the manager report history's row (app.managerreport.historyReportRow) calls it:
 * explicit composer arguments, colours as Long, [default] marking the arguments left at their default.
 */
object SurfaceComposable {
    @JvmStatic
    fun surface(
        modifier: androidx.compose.ui.Modifier?, shape: androidx.compose.ui.graphics.Shape?, color: Long, contentColor: Long,
        tonalElevation: Number, shadowElevation: Float, border: androidx.compose.foundation.BorderStroke?, content: Any,
        composer: androidx.compose.runtime.Composer, changed: Int, default: Int,
    ) {
        @Suppress("UNCHECKED_CAST")
        val body = content as Function2<androidx.compose.runtime.Composer, Int, Any?>
        val block: @androidx.compose.runtime.Composable () -> Unit = {
            val surfaceColor = if (default and 4 != 0) androidx.compose.material3.MaterialTheme.colorScheme.surface else androidx.compose.ui.graphics.Color(color.toULong())
            androidx.compose.material3.Surface(
                modifier = if (default and 1 != 0) androidx.compose.ui.Modifier else modifier ?: androidx.compose.ui.Modifier,
                shape = if (default and 2 != 0) androidx.compose.ui.graphics.RectangleShape else shape ?: androidx.compose.ui.graphics.RectangleShape,
                color = surfaceColor,
                contentColor = if (default and 8 != 0) androidx.compose.material3.contentColorFor(surfaceColor) else androidx.compose.ui.graphics.Color(contentColor.toULong()),
                tonalElevation = androidx.compose.ui.unit.Dp(if (default and 16 != 0) 0f else tonalElevation.toFloat()),
                shadowElevation = androidx.compose.ui.unit.Dp(if (default and 32 != 0) 0f else shadowElevation),
                border = if (default and 64 != 0) null else border,
            ) { body.invoke(androidx.compose.runtime.currentComposer, 0) }
        }
        @Suppress("UNCHECKED_CAST")
        (block as Function2<androidx.compose.runtime.Composer, Int, Unit>).invoke(composer, 1)
    }

    /** The same with the colour as a Color (the customer list's status chip, app.ui.sales.StatusChipItem, hands AppColors' own). */
    @JvmStatic
    fun surface(
        modifier: androidx.compose.ui.Modifier?, shape: androidx.compose.ui.graphics.Shape?, color: androidx.compose.ui.graphics.Color, contentColor: Long,
        tonalElevation: Number, shadowElevation: Float, border: androidx.compose.foundation.BorderStroke?, content: Any,
        composer: androidx.compose.runtime.Composer, changed: Int, default: Int,
    ) = surface(modifier, shape, color.value.toLong(), contentColor, tonalElevation, shadowElevation, border, content, composer, changed, default)
}

/** material3's Icon under the name the report status rows (app.ui.sales.ReportStatusRows) call it. */
object ActionButtonKt {
    @JvmStatic
    fun ActionIcon(icon: Any, contentDescription: String?, modifier: androidx.compose.ui.Modifier?, tint: Any?, composer: androidx.compose.runtime.Composer, changed: Int, mask: Int) =
        app.ui.community.ActionIcon(icon, contentDescription, modifier, tint, composer, changed, mask)
}

/** The status rows' tints as packed colours: [accent] for a submitted report, [muted] for a draft. */
class AppTheme(val accent: Long, val muted: Long)

private val LocalAppTheme = androidx.compose.runtime.staticCompositionLocalOf {
    AppTheme(androidx.compose.ui.graphics.Color(0xFFE04500).value.toLong(), androidx.compose.ui.graphics.Color(0xFF9E9E9E).value.toLong())
}

/** The composition local the status rows read their tints from; nothing provides it, so its default holds. */
val AppThemeLocals.localColors: androidx.compose.runtime.CompositionLocal<AppTheme> get() = LocalAppTheme
