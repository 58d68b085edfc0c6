// Joins: the R8 icon getters of the picker dialogs (app.camera.PickerDialogContent): c_2.F = Close, c_2.E = DateRange.
package q5

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.ui.graphics.vector.ImageVector

fun c_2.F(): ImageVector = Icons.Filled.Close
fun c_2.E(): ImageVector = Icons.Filled.DateRange
