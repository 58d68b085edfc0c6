// Joins the made-up name app.ui.measure.LayoutMaterializer to the layout's modifierMaterializerOf.
package app.ui.measure

object LayoutMaterializer {
    @JvmStatic fun materializerOf(modifier: androidx.compose.ui.Modifier): Any = g1.W_2.i(modifier)
}
