/*
 * Exposes Material's filled Close icon as a plain function.
 */
package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.graphics.vector.ImageVector

fun closeIcon(): ImageVector = Icons.Filled.Close
