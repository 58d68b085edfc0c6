// Joins the R8 name u1.k_2 (FontWeight.Companion) to androidx.compose.ui.text.font.FontWeight.
package u1

import androidx.compose.ui.text.font.FontWeight

object k_2 {
    @JvmField val w = FontWeight.Normal
    @JvmField val x = FontWeight.Medium
    @JvmField val y = FontWeight.SemiBold
    @JvmField val z = FontWeight.Bold
}
