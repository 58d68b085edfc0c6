/*
 * Holds ready-made composable slots for picker dialogs: icons with spoken content descriptions and
 * short title or placeholder texts. Each is kept as a lambda value, so callers can pass it
 * straight into a slot parameter without wrapping it. The labels are Chinese UI strings for
 * address, building, date, time, camera switch and close.
 */
package app.camera

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cameraswitch
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import q5.E
import q5.F
import t0.k

object PickerDialogContent {
    val addressIcon: @Composable () -> Unit = {
        Icon(
            imageVector = t0.a_2.k(),
            contentDescription = "选择地址"
        )
    }

    val buildingTitle: @Composable () -> Unit = {
        Text(
            text = "选择楼栋",
            fontWeight = u1.k_2.z
        )
    }

    val buildingPlaceholder: @Composable () -> Unit = {
        Text(
            text = "如：3号楼",
            fontSize = 13.sp
        )
    }

    /**
     * Three close icons here, this one, pickerCloseIcon and dialogCloseIcon, draw the same vector
     * with the same label and tint.
     */
    val closeIcon: @Composable () -> Unit = {
        Icon(
            imageVector = q5.c_2.F(),
            contentDescription = "关闭",
            tint = T0.r_2.f
        )
    }

    /**
     * The only icon in this object taken from the material Icons set.
     */
    val switchCameraIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Cameraswitch,
            contentDescription = "切换镜头",
            tint = T0.r_2.f
        )
    }

    val dateIcon: @Composable () -> Unit = {
        Icon(
            imageVector = q5.c_2.E(),
            contentDescription = "选择日期"
        )
    }

    /**
     * Shares its vector with dateIcon; only the description differs, which tells date-time apart
     * from date for screen readers.
     */
    val dateTimeIcon: @Composable () -> Unit = {
        Icon(
            imageVector = q5.c_2.E(),
            contentDescription = "选择日期时间"
        )
    }

    val timeIcon: @Composable () -> Unit = {
        Icon(
            imageVector = t0.b_2.k(),
            contentDescription = "选择时间"
        )
    }

    val pickerCloseIcon: @Composable () -> Unit = {
        Icon(
            imageVector = q5.c_2.F(),
            contentDescription = "关闭",
            tint = T0.r_2.f
        )
    }

    val dateTitle: @Composable () -> Unit = {
        Text(text = "选择日期")
    }

    val timeTitle: @Composable () -> Unit = {
        Text(text = "选择时间")
    }

    val dialogCloseIcon: @Composable () -> Unit = {
        Icon(
            imageVector = q5.c_2.F(),
            contentDescription = "关闭",
            tint = T0.r_2.f
        )
    }
}
