// Joins the made-up name app.ui.shape.ShapeScheme to Material's default Shapes.
package app.ui.shape

@Suppress("UNUSED_PARAMETER")
fun ShapeScheme(defaults: Int) = androidx.compose.material.Shapes()
