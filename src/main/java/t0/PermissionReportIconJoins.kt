// Joins the icon getters of the R8 icon classes t0.* that the permission dialog and the report cards call, each to its material icon.
package t0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.icons.filled.PhoneInTalk
import androidx.compose.material.icons.filled.Warning
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.material.icons.outlined.LocalOffer

/** Folder: the all-files access dialog's icon. */
fun b_2.f(): ImageVector = Icons.Filled.Folder

/** Phone: the phone permission. */
fun d_2.h(): ImageVector = Icons.Filled.Phone

/** Notifications: the notification permission. */
fun g_2.d(): ImageVector = Icons.Filled.Notifications

/** PhoneInTalk: the call-state permission. */
fun a_2.m(): ImageVector = Icons.Filled.PhoneInTalk

/** Person: the customer (caller identity, customer info, self). */
fun f_2.f(): ImageVector = Icons.Filled.Person

object e_2 {
    /** PersonAdd: new customer, assign. */
    @JvmStatic
    fun h(): ImageVector = Icons.Filled.PersonAdd
}

object j_2 {
    /** A tag (the customer card's extra tags). */
    @JvmStatic
    fun f(): ImageVector = Icons.Outlined.LocalOffer

    /** Warning: follow-ups not made in time. */
    @JvmStatic
    fun l(): ImageVector = Icons.Filled.Warning
}
