/*
 * Supplies the content of one lazy-list item on the customer analysis screen, picking by
 * sectionIndex one of four charts or lists backed by a field of the CustomerAnalysisDto. Each
 * branch wraps a selection callback that calls the shared CustomerListQueryUrl with a single query
 * slot filled, so tapping an entry navigates to a filtered customer list. The callbacks are cached
 * in the composition and rebuilt only when that navigator instance reports a change.
 */
package app.dashboard

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.cache
import app.report.ui.CustomerKpiRow
import app.report.ui.IntentLevelChart
import app.report.ui.SourceBarChart
import app.report.ui.StageList
import com.brisatra.app.data.remote.api.CustomerAnalysisDto
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

class CustomerAnalysisSections(
    val dto: CustomerAnalysisDto,
    val onFilterChange: CustomerListQueryUrl,
    val sectionIndex: Int,
) : Lambda<Unit>(3),
    Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // Nothing changed since the last composition: keep the previous content
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        when (sectionIndex) {
            0 -> {
                val sourceDistribution = dto.sourceDistribution
                // Each branch opens its own replaceable group around its cache call, so the cached
                // lambdas of different sections occupy separate slots.
                composer.startReplaceableGroup(472275265)
                // Source goes into the fourth parameter and all other filters stay null, so no
                // date range is added to the route.
                val onSelect = composer.cache(composer.changed(onFilterChange)) {
                    { source: String ->
                        onFilterChange(
                            null,
                            null,
                            null,
                            source,
                            null,
                            null,
                        )
                    }
                }
                composer.endReplaceableGroup()
                SourceBarChart(sourceDistribution, onSelect, composer, 8)
            }
            1 -> {
                val kpi = dto.kpi
                composer.startReplaceableGroup(472271381)
                // Stat and view fill the first two parameters; a non-null stat also brings in the
                // date range.
                val onSelect = composer.cache(composer.changed(onFilterChange)) {
                    { stat: String?, view: String? -> onFilterChange(stat, view, null, null, null, null) }
                }
                composer.endReplaceableGroup()
                CustomerKpiRow(kpi, onSelect, composer, 0)
            }
            2 -> {
                val stageDetail = dto.stageDetail
                composer.startReplaceableGroup(472272522)
                // Stage fills the third parameter, which also enables the date range in the route.
                val onSelect = composer.cache(composer.changed(onFilterChange)) {
                    { stage: String -> onFilterChange(null, null, stage, null, null, null) }
                }
                composer.endReplaceableGroup()
                StageList(stageDetail, onSelect, composer, 8)
            }
            else -> {
                val intentLevels = dto.intentLevels
                composer.startReplaceableGroup(472274730)
                // Level fills the fifth parameter; like source, it adds no date range.
                val onSelect = composer.cache(composer.changed(onFilterChange)) {
                    { level: String ->
                        onFilterChange(
                            null,
                            null,
                            null,
                            null,
                            level,
                            null,
                        )
                    }
                }
                composer.endReplaceableGroup()
                IntentLevelChart(intentLevels, onSelect, composer, 8)
            }
        }
    }
}
