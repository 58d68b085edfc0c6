// Joins F1.t_2, DialogProperties' R8 default constructor: mask 23 gives only usePlatformDefaultWidth (false), so an
// image preview fills the screen.
package F1

import androidx.compose.ui.window.DialogProperties

fun t_2(mask: Int): DialogProperties = DialogProperties(usePlatformDefaultWidth = mask and 8 != 0)
