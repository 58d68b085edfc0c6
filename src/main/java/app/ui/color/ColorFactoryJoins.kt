// Joins the made-up name app.ui.color.ColorFactory (a colour from its packed ARGB value) to Compose.
package app.ui.color

object ColorFactory {
    fun of(argb: Long): androidx.compose.ui.graphics.Color = androidx.compose.ui.graphics.Color(argb)
}
