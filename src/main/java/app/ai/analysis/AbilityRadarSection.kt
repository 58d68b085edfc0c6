// ScreenSectionLambda's kind 2 (the overview's ability radar panel, an item of the overview list), moved here unchanged so
// that it builds while the merge's other kinds wait for theirs (the kind calls it); OverviewSections is the merge for the
// kinds in the build, under the name the overview list (app/ui/sales/OverviewItems.kt) imports it by.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ai.analysis

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.brisatra.app.data.remote.api.AiOverviewDto
import kotlin.jvm.internal.Lambda

fun abilityRadarSection(p1: Any?, p2: Any?, p3: Any?, captured: Any?, payload: Any?) {
                val itemScope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 81) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // The personal title is used whenever a member is selected. With no member
                // selected, the team title is used.
                val str: String = if ((captured as AiAnalysisUiState).selectedMember != null) "个人能力雷达" else "团队能力雷达"
                val overview = payload as AiOverviewDto
                AiOverviewScreenKt.SectionCard(str, "ABILITY RADAR", null, I0.r_2.b(composer, 948358039, N0.l_2(23, overview)), I0.r_2.b(composer, -440251096, ContentLambda(overview, 7)), composer, 27696, 4)
}

/** ScreenSectionLambda for its kinds in the build: 0, the hub's frame (AnalysisHubFrame.kt), 1, a group report's intent split (GroupIntentPanel.kt), and 2, the ability radar. */
class OverviewSections(val captured: Any?, val kind: Int, val payload: Any?) : Lambda<Unit>(3), Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) = when (kind) {
        0 -> analysisHubFrame(p1, p2, p3, captured, payload)
        1 -> groupIntentPanel(p1, p2, p3, captured, payload)
        else -> abilityRadarSection(p1, p2, p3, captured, payload)
    }
}
