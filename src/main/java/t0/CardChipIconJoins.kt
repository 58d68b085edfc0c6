// Joins the icons of the customer card's chips: the region's place and the owner; ActionButtonLambda's 添加跟进 (e_2.d; its
// 打电话, j_2.i, is in FollowUpFormIconJoins.kt) (j_2.f, a tag, is a member of j_2:
// s5.n_2.f, imported beside it, would take its calls).
package t0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.outlined.LocationOn
import androidx.compose.material.icons.outlined.Person
import androidx.compose.ui.graphics.vector.ImageVector

fun d_2.g(): ImageVector = Icons.Outlined.LocationOn

fun j_2.h(): ImageVector = Icons.Outlined.Person

fun e_2.d(): ImageVector = Icons.Filled.Add
