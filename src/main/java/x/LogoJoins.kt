// Joins: c_2.e0, the app logo's painter that the customer list's header shows. No logo is in the tree: a plain placeholder, one solid shape in the brand colour.
package x

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import app.theme.AppColors

@Suppress("UNUSED_PARAMETER")
fun c_2.e0(composer: Composer): Painter = ColorPainter(AppColors.primary)
