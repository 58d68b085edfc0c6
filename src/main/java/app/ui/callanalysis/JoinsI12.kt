package app.ui.callanalysis

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.ui.graphics.vector.ImageVector

/** The share buttons' icon. */
fun EditScreen.shareIcon(): ImageVector = Icons.Filled.Share
