// Joins the made-up name app.ui.text.FontWeight (the weights the report status rows and titles read).
package app.ui.text

object FontWeight {
    val medium = androidx.compose.ui.text.font.FontWeight.Medium
    val semiBold = androidx.compose.ui.text.font.FontWeight.SemiBold
}
