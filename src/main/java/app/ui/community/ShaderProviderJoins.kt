// The lambda of app.ui.community's R8 merge that app.textstyle.FadeShaderSpan derives its shader from (kind 3): the
// brush's shader for the span's size, none while the size is unspecified or empty (as ui-text's ShaderBrushSpan).
package app.ui.community

import app.textstyle.FadeShaderSpan
import androidx.compose.ui.geometry.isUnspecified
import geometry.SizeExtractor
import app.ai.analysis.invokeWith

class ShaderProvider(private val kind: Int, private val span: FadeShaderSpan) : () -> Any? {
    override fun invoke(): Any? {
        val size = (span.colorState.value as SizeExtractor).size
        return if (size.isUnspecified || size.isEmpty()) null else span.textState.createShader(size)
    }
}

/**
 * Material3's clickable Surface in the form the AI hub's row cards (app.ai.analysis.ReportItemContent) call it:
 * the colour as a Color, the content colour packed, [default] marking the arguments left at their default.
 */
fun SurfaceComposable.surface(
    onClick: () -> Unit, modifier: androidx.compose.ui.Modifier?, enabled: Boolean, shape: androidx.compose.ui.graphics.Shape?,
    color: androidx.compose.ui.graphics.Color, contentColor: Long, tonalElevation: Float, shadowElevation: Float,
    border: androidx.compose.foundation.BorderStroke?, interactionSource: androidx.compose.foundation.interaction.MutableInteractionSource?,
    content: Any, composer: androidx.compose.runtime.Composer, changed: Int, default: Int,
) {
    @Suppress("UNCHECKED_CAST")
    val body = content as Function2<androidx.compose.runtime.Composer, Int, Any?>
    invokeWith(composer, changed) {
        androidx.compose.material3.Surface(
            onClick = onClick,
            modifier = if (default and 2 != 0) androidx.compose.ui.Modifier else modifier ?: androidx.compose.ui.Modifier,
            enabled = default and 4 != 0 || enabled,
            shape = shape ?: androidx.compose.ui.graphics.RectangleShape,
            color = color,
            contentColor = if (default and 32 != 0) androidx.compose.material3.contentColorFor(color) else androidx.compose.ui.graphics.Color(contentColor.toULong()),
            tonalElevation = androidx.compose.ui.unit.Dp(if (default and 64 != 0) 0f else tonalElevation),
            shadowElevation = androidx.compose.ui.unit.Dp(if (default and 128 != 0) 0f else shadowElevation),
            border = border,
            interactionSource = interactionSource,
        ) { body.invoke(androidx.compose.runtime.currentComposer, 0) }
    }
}

/**
 * Material3's ScrollableTabRow in the form the AI hub's frame (app.ai.analysis.analysisHubFrame) calls it: the edge
 * padding in dp, the indicator and the tabs as composable lambdas.
 */
object N4_2 {
    fun a(
        selectedTabIndex: Int, modifier: androidx.compose.ui.Modifier?, containerColor: androidx.compose.ui.graphics.Color,
        contentColor: androidx.compose.ui.graphics.Color, edgePadding: Int, indicator: androidx.compose.runtime.internal.ComposableLambda,
        divider: @androidx.compose.runtime.Composable () -> Unit, tabs: androidx.compose.runtime.internal.ComposableLambda,
        composer: androidx.compose.runtime.Composer, changed: Int,
    ) = invokeWith(composer, changed) {
        androidx.compose.material3.ScrollableTabRow(
            selectedTabIndex, modifier ?: androidx.compose.ui.Modifier, containerColor, contentColor, androidx.compose.ui.unit.Dp(edgePadding.toFloat()),
            { positions -> indicator.invoke(positions, androidx.compose.runtime.currentComposer, 0) }, divider,
        ) { tabs.invoke(androidx.compose.runtime.currentComposer, 0) }
    }
}
