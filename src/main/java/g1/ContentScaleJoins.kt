// Joins the R8 name g1.i_2 (ContentScale.Companion; b = Fit, the zoom preview's scale) to Compose UI layout.
package g1

import androidx.compose.ui.layout.ContentScale

object i_2 {
    @JvmField val b: ContentScale = ContentScale.Fit
}
