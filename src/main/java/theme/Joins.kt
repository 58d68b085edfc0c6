/*
 * Gives the screens one back-arrow icon and turns a whole number into a text size in sp.
 */
package theme

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * The auto-mirrored arrow flips to point right in right-to-left layouts.
 */
fun backIcon(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack

/** A text size in sp. */
fun fontSize(size: Int): TextUnit = size.sp
