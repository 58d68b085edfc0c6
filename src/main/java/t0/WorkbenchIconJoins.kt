// Joins the R8 icon getters of the surveyor workbench (WorkbenchContentLambda) to material icons: c_2.L = Search, i_2.b = Navigation.
package t0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccessTime
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.DeleteForever
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Navigation
import androidx.compose.material.icons.filled.PersonRemove
import androidx.compose.material.icons.filled.PhotoLibrary
import androidx.compose.material.icons.filled.Search
import androidx.compose.ui.graphics.vector.ImageVector

fun c_2.L(): ImageVector = Icons.Filled.Search

fun i_2.b(): ImageVector = Icons.Filled.Navigation

/** 到场定位's icon (app.measure.LocateButtonContent kind 0). */
fun h.e(): ImageVector = Icons.Filled.LocationOn

// The icons of the task detail's rows (app.measure.RoomFormContent2).
fun b_2.i(): ImageVector = Icons.Filled.Info
fun k_2.f(): ImageVector = Icons.Filled.PersonRemove
fun j_2.d(): ImageVector = Icons.Filled.Delete
fun l_2.d(): ImageVector = Icons.Filled.PhotoLibrary
fun f_2.c(): ImageVector = Icons.Filled.DeleteForever

// The picker dialogs' icons (app.camera.PickerDialogContent): 选择地址, 选择时间.
fun a_2.k(): ImageVector = Icons.Filled.LocationOn
fun b_2.k(): ImageVector = Icons.Filled.AccessTime
