package app.ui.callanalysis

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.Circle
import androidx.compose.ui.graphics.vector.ImageVector

/** The icons of this file as ActionButtons names them (ComposeScreens.reportProblemIcon). */
object ComposeScreens {
    val reportProblemIcon: ImageVector get() = app.ui.callanalysis.reportProblemIcon
}

/** The remove button's outlined bin, and the icon an unknown label draws. */
val deleteOutlineIcon: ImageVector get() = Icons.Outlined.Delete
fun emptyIcon(): ImageVector = Icons.Outlined.Circle

/** Compose's Spacer as OrderActionContent's icon labels call it (composer, modifier): app.ui.layout's spacer. */
object ComposeSpacer {
    fun i(composer: androidx.compose.runtime.Composer, modifier: androidx.compose.ui.Modifier) = app.ui.layout.ComposeSpacer.spacer(composer, modifier)
}
