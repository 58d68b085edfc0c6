// Joins the made-up name app.ui.measure.LayoutKt (the layout's modifier materializer), as the report status rows call it.
package app.ui.measure

object LayoutKt {
    @JvmStatic fun modifierMaterializer(modifier: androidx.compose.ui.Modifier): Any = LayoutMaterializer.materializerOf(modifier)
}
