package app.storage

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Label
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** Text sizes in sp under several names, and the icons the action rows draw. */
object ComposeTypography {
    fun sp(value: Int): TextUnit = value.sp
    fun fontSize(value: Int): TextUnit = value.sp
    fun color(value: Int): TextUnit = value.sp
    fun K(value: Int): TextUnit = value.sp
    fun textSize(value: Int): TextUnit = value.sp
    fun size(value: Int): TextUnit = value.sp

    /** The bolt icon; its caller builds it on first use and stores it here. */
    var boltIcon: ImageVector? = null

    fun B(): ImageVector = Icons.Filled.Add
    fun addIcon(): ImageVector = Icons.Filled.Add
    fun addCustomerIcon(): ImageVector = Icons.Filled.PersonAdd
    fun backArrow(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack
    fun icon(): ImageVector = Icons.Filled.Close
    fun style(): ImageVector = Icons.Filled.MoreVert
    fun iconPainter(): ImageVector = Icons.AutoMirrored.Filled.Label
    fun confirmedIcon(): ImageVector = Icons.Filled.CheckCircle
}
