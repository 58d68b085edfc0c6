package app.ai.analysis

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController

// The hub's slots, and the widgets it reads as WidgetsKt.x (the facade class of WidgetsKt.kt can't be named from Kotlin); colorYellow is the palette's near-white text.

/** The hub's ViewModel under the name its list builders and sections take. */
typealias ReportViewModel = AiAnalysisViewModel

/** The hub's top bar (kind 10): its title and back. */
fun AnalysisTopBar(navController: NavHostController, @Suppress("UNUSED_PARAMETER") kind: Int): @Composable () -> Unit = {
    TopAppBar(
        title = { Text("AI 通话分析", color = colorYellow) },
        navigationIcon = {
            IconButton(onClick = { navController.popBackStack() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回", tint = colorYellow)
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = colorTeal),
    )
}

/** The hub's snackbar host (kind 14) on [snackbar]: each message in the first commit's snackbar (ReportActionButtons kind 1). */
fun AnalysisSnackbarHost(snackbar: SnackbarHostState, @Suppress("UNUSED_PARAMETER") kind: Int): @Composable () -> Unit = {
    SnackbarHost(snackbar) { ReportActionButtons.snackbarContent.Render(it) }
}

/** The widgets, and the palette's colours packed as the decompiled calls pass them. */
object AnalysisWidgets {
    val colorTeal: Long get() = packed(app.ai.analysis.colorTeal)
    val colorBlue: Long get() = packed(app.ai.analysis.colorBlue)
    val colorSurface: Long get() = packed(app.ai.analysis.colorSurface)
    val colorCard: Long get() = packed(app.ai.analysis.colorBlue)

    private fun packed(color: Color): Long = color.value.toLong()

    /** A caption line, such as the list's loading or empty note. */
    fun Caption(text: String, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { app.ai.analysis.Caption(text) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 1)
    }

    /** A horizontally scrollable row around [content] (a composable RowScope lambda, as I0.r_2.b wraps it). */
    fun ReportContent(content: Any, composer: Composer, changed: Int) {
        val row = content as androidx.compose.runtime.internal.ComposableLambda
        val body: @Composable () -> Unit = { Section { row.invoke(this, currentComposer, 0) } }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit).invoke(composer, 1)
    }
}

/** The hub's outlined helpers, called as ComposeHelpers.x: icon path pieces and the end of a section's groups. */
object AnalysisComposeHelpers {
    /** A path that starts at (x, y). */
    fun pathStartingAt(x: Float, y: Float): A0.g1_2 = A0.g1_2(3).also { it.v(x, y) }

    /** A bar from (x, y): the line to it, [width] across, [height] down, closed. */
    fun addBarSegment(path: A0.g1_2, x: Float, y: Float, width: Float, height: Float) {
        path.t(x, y)
        path.s(width)
        path.B(height)
        path.j()
    }

    /** A slot's state made and remembered as the outlined remember does; slot 7 is the sales-report sheet's period, from this week. */
    fun rememberSlotState(@Suppress("UNUSED_PARAMETER") slot: Int, composer: Composer): androidx.compose.runtime.MutableState<String> =
        androidx.compose.runtime.mutableStateOf("week").also { composer.updateRememberedValue(it) }

    /** Ends four groups as a0.c_2.v does, then the restart group; returns its scope. */
    fun endGroupsAndScope(composer: Composer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean): androidx.compose.runtime.ScopeUpdateScope? {
        a0.c_2.v(composer, first, second, third, fourth)
        return composer.endRestartGroup()
    }
}

/** The hub's fixed slots: the header buttons' labels (the first commit's ReportActionButtons kinds 4 and 0) and the report sheet's handle. */
object AnalysisComposables {
    val resultsHeaderButton: @Composable RowScope.() -> Unit = { ReportActionButtons.refreshButton.Render(this) }
    val reportsHeaderButton: @Composable RowScope.() -> Unit = { ReportActionButtons.generateReportButton.Render(this) }
    val reportDialogSlot: @Composable () -> Unit = { BottomSheetDefaults.DragHandle() }
}

/** The overview's empty card: [text] centred in a bordered panel. */
fun TacticalEmptyCard(text: String, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = {
        Box(
            Modifier.fillMaxWidth().padding(14.dp).background(colorBlue, RoundedCornerShape(12.dp))
                .border(1.dp, colorSurface, RoundedCornerShape(12.dp)).padding(vertical = 32.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(text, color = colorGray, fontSize = 12.sp)
        }
    }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit).invoke(composer, 1)
}

/** The detail's panel: TitleHeader under the name the detail content calls. */
@Composable
internal fun DarkPanel(title: String, en: String, content: @Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit) =
    TitleHeader(title, en, content = content)

internal val intentLevelColors: Map<Int, Color> get() = intentColors

internal val intentLevelLabels: Map<Int, String> get() = intentLabels
