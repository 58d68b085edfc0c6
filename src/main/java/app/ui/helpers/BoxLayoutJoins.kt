// Joins the made-up app.ui.helpers.BoxLayout: a Box's measure policy (g0.q_2.c, BoxKt's).
package app.ui.helpers

object BoxLayout {
    fun boxMeasurePolicy(alignment: androidx.compose.ui.Alignment, propagateMinConstraints: Boolean, composer: androidx.compose.runtime.Composer) =
        g0.q_2.c(alignment, propagateMinConstraints, composer)
}
