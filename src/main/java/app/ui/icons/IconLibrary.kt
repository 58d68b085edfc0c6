package app.ui.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.ui.graphics.vector.ImageVector

/** Material's icons under the name the order page's contract form labels (app.order.ui.ContractFormLambda) read them by: the add tiles' icon. */
object IconLibrary {
    fun iconPainter(): ImageVector = Icons.Default.Add
}
