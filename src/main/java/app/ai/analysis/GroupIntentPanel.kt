// ScreenSectionLambda's kind 1 (a group report's intent split: high, mid and low counts over the average intent), moved here
// unchanged so that it builds while the merge's other kinds wait for theirs (the kind calls it). It is the panel that the
// group report detail (ReportSectionLambda) builds as IntentPanelLambda(detail, 1, intentDist): OverviewSections, the merge
// for the kinds in the build, under that name.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.runtime.ExperimentalComposeApi::class, androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
package app.ai.analysis

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brisatra.app.data.remote.api.AiIntentDist
import com.brisatra.app.data.remote.api.GroupReportDetail
import com.brisatra.app.data.remote.api.GroupReportStats

/** The report's average intent, read from its stats where the panel reads them plainly: absent stats have none. */
val GroupReportStats?.avg_intent: Double? get() = this?.avg_intent

/** The intent split in the panel's [p1] column, composed by [p2] with the change flags [p3]; [captured] the report, [payload] its split. */
fun groupIntentPanel(p1: Any?, p2: Any?, p3: Any?, captured: Any?, payload: Any?) {
        // Shown wherever a value is absent, such as a null average intent or a missing claim time.
        val placeholder = "-"
                val panelScope = p1 as ColumnScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 81) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val rowModifier = Modifier.fillMaxWidth(1f)
                val arrangement = Arrangement.SpaceEvenly
                composer.startReplaceableGroup(693286680)
                val rowPolicy = g0.d0_2.a(arrangement, Alignment.Top, composer)
                composer.startReplaceableGroup(-1323940314)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val nodeFactory = ComposeUiNode.Constructor
                val rowContent = g1.W_2.i(rowModifier)
                val validApplier = composer.applier is i1.o0_2
                if (!validApplier) {
                    A0.s_2.H()
                }
                composer.startReusableNode()
                if (composer.inserting) { composer.createNode(nodeFactory) } else { composer.useNode() }
                A0.s_2.Y(composer, rowPolicy, ComposeUiNode.SetMeasurePolicy)
                A0.s_2.Y(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) { A0.m_2.i(keyHash, composer, keyHash, setKeyHash) }
                A0.m_2.j(0, rowContent, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)

                composer.startReplaceableGroup(-1178432195)
                val dist = payload as AiIntentDist
                // Fixed order: high, mid, low. Each entry becomes one centered column within the
                // evenly spaced row.
                val entries = listOf(
                    Triple("高意向", dist.high, WidgetsKt.accentColor),
                    Triple("中意向", dist.mid, WidgetsKt.midIntentColor),
                    Triple("低意向", dist.low, WidgetsKt.lowIntentColor),
                )
                for (entry in entries) {
                    val label = entry.component1() as String
                    // The count is converted with toInt, so a fractional value is truncated. For
                    // example, 2.9 is shown as "2".
                    val count = (entry.component2() as Number).toInt()
                    val color = entry.component3() as Color
                    val horizontalAlignment = Alignment.CenterHorizontally
                    composer.startReplaceableGroup(-483455358)
                    val columnPolicy = g0.u_2.a(Arrangement.Top, horizontalAlignment, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val entryKeyHash = composer.compoundKeyHash
                    val entryLocalMap = composer.currentCompositionLocalMap
                    val entryNodeFactory = ComposeUiNode.Constructor
                    val columnContent = g1.W_2.i(Modifier)
                    if (!validApplier) {
                        A0.s_2.H()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) { composer.createNode(entryNodeFactory) } else { composer.useNode() }
                    A0.s_2.Y(composer, columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    A0.s_2.Y(composer, entryLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val entrySetKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != entryKeyHash) { A0.m_2.i(entryKeyHash, composer, entryKeyHash, entrySetKeyHash) }
                    A0.m_2.j(0, columnContent, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
                    x0.g5_2.b(count.toString(), null, color, 24.sp, null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026)
                    val labelSize = 11.sp
                    x0.g5_2.b(label, null, WidgetsKt.secondaryTextColor, labelSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3456, 0, 131058)
                    a0.c_2.v(composer, false, true, false, false)
                }
                a0.c_2.v(composer, false, false, true, false)
                composer.endReplaceableGroup()
                // A null avg_intent shows the placeholder. For example, 3.5 gives "平均意向 3.5" and
                // null gives "平均意向 -".
                val avgIntent = (captured as GroupReportDetail).stats.avg_intent
                val str = "平均意向 " + (avgIntent ?: placeholder).toString()
                val textSize = 11.sp
                val textColor = WidgetsKt.secondaryTextColor
                x0.g5_2.b(str, Modifier.padding(top = 8.dp), textColor, textSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3504, 0, 131056)
}
