// Joins: the made-up name app.layout.BoxComposable of the Box's measure policy (g0.q_2.c), as the team report's items
// (app.dailyreport.ReportItemContent) call it.
package app.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment

object BoxComposable {
    @JvmStatic fun measurePolicy(alignment: Alignment, propagateMinConstraints: Boolean, composer: Composer) =
        g0.q_2.c(alignment, propagateMinConstraints, composer)
}
