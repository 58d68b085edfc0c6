/*
 * Draws the inner content of a set of buttons, with one integer index choosing what to show. Each
 * instance is a three-argument function of RowScope, Composer and an Int, so it has the shape of a
 * row-scoped composable content lambda. The companion object builds one shared instance for each
 * index from 0 to 29. Nothing changes after construction, so the index alone fixes the output.
 */
package app.measure

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Tune
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.callanalysis.CallAnalysisIcons
import kotlin.jvm.internal.Lambda

// Content of the action buttons; index selects label, icon and text style.
class ActionButtonContent(arity: Int, @JvmField val index: Int) :
    Lambda<Unit>(arity), Function3<RowScope, Composer, Int, Unit> {
    @Composable
    override fun invoke(scope: RowScope, composer: Composer, changedFlags: Int) {
        // Only index picks the branch; scope, composer and changedFlags never change which content
        // is drawn. Any index outside 0 to 28 goes to the last branch and shows the multi-select
        // album label, and that includes negative values and values above 29.
        when (index) {
            0 -> Text("取消")
            // Index 1 is the only branch that colors its text with accentColor. The other
            // text-only branches keep the Text default color.
            1 -> Text("重新选择", color = accentColor, fontSize = 13.sp)
            2 -> Text("删除")
            3 -> Text("取消")
            4 -> Text("取消")
            5 -> Text("拍照", fontSize = 13.sp)
            6 -> Text("录像", fontSize = 13.sp)
            7 -> Text("相册图片", fontSize = 13.sp)
            8 -> Text("相册视频", fontSize = 13.sp)
            9 -> Text("取消")
            10 -> Text("删除")
            11 -> Text("取消")
            12 -> Text("确认上报")
            13 -> Text("取消")
            14 -> Text("撤销")
            15 -> Text("取消")
            16 -> {
                // Icon branches put the icon before the label in the row, with a fixed-width
                // Spacer between them. Here a 16 dp icon pairs with a 6 dp gap.
                Icon(
                    CallAnalysisIcons.getPersonIcon(),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp)
                )
                Spacer(modifier = Modifier.width(6.dp))
                Text("撤销量房师指派")
            }
            17 -> Text("保存")
            18 -> Text("取消")
            19 -> Text("保存")
            20 -> Text("取消")
            // Branches 21, 22 and 23 share one layout: a 14 dp icon, a 4 dp gap and a 12 sp label.
            // Icon and text both use buttonTint, so they always match. Only the icon source and
            // the label differ between them, and 22 uses the Material Tune icon in place of
            // iconPainter().
            21 -> {
                Icon(
                    iconPainter(),
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                    tint = buttonTint
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text("新增房间", color = buttonTint, fontSize = 12.sp)
            }
            22 -> {
                Icon(
                    Icons.Filled.Tune,
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                    tint = buttonTint
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text("转角/开扇/型号", color = buttonTint, fontSize = 12.sp)
            }
            23 -> {
                Icon(
                    iconPainter(),
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                    tint = buttonTint
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text("添加洞口", color = buttonTint, fontSize = 12.sp)
            }
            24 -> Text("取消")
            // Index 25 shows the same label as 23 but larger, with a 16 dp icon and 13 sp text.
            // Its gap is narrower, at 2 dp.
            25 -> {
                Icon(
                    iconPainter(),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = buttonTint
                )
                Spacer(modifier = Modifier.width(2.dp))
                Text("添加洞口", color = buttonTint, fontSize = 13.sp)
            }
            26 -> Text("取消")
            27 -> Text("拍照（可缩放）", fontSize = 13.sp)
            28 -> Text("录像", fontSize = 13.sp)
            else -> Text("相册图片·多选", fontSize = 13.sp)
        }
    }

    /**
     * Thirty instances are built, one for each index from 0 to 29. Several indices render
     * identical cancel text yet are distinct objects: 0, 3, 4, 9, 11, 13, 15, 18, 20, 24 and 26.
     * In the same way, 2 and 10 both show delete and 17 and 19 both show save.
     */
    companion object {
        /**
         * The first argument, 3, is the arity handed to Lambda and matches the three parameters of
         * Function3. Every instance here passes the same value.
         */
        @JvmField val cancelTextButton = ActionButtonContent(3, 0)
        @JvmField val reselectTextButton = ActionButtonContent(3, 1)
        @JvmField val deleteButton = ActionButtonContent(3, 2)
        @JvmField val cancelOutlinedButton = ActionButtonContent(3, 3)
        @JvmField val cancelTextButtonAlt = ActionButtonContent(3, 4)
        @JvmField val takePhotoOutlinedButton = ActionButtonContent(3, 5)
        @JvmField val recordVideoOutlinedButton = ActionButtonContent(3, 6)
        @JvmField val albumPhotoOutlinedButton = ActionButtonContent(3, 7)
        @JvmField val albumVideoOutlinedButton = ActionButtonContent(3, 8)
        @JvmField val cancelTextButtonRetry = ActionButtonContent(3, 9)
        @JvmField val deleteButtonConfirm = ActionButtonContent(3, 10)
        @JvmField val cancelOutlinedButtonReport = ActionButtonContent(3, 11)
        @JvmField val confirmReportButton = ActionButtonContent(3, 12)
        @JvmField val cancelOutlinedButtonSecond = ActionButtonContent(3, 13)
        @JvmField val revokeButton = ActionButtonContent(3, 14)
        @JvmField val cancelOutlinedButtonThird = ActionButtonContent(3, 15)
        @JvmField val revokeAssignerButton = ActionButtonContent(3, 16)
        @JvmField val saveButton = ActionButtonContent(3, 17)
        @JvmField val cancelOutlinedButtonFourth = ActionButtonContent(3, 18)
        @JvmField val saveButtonConfirm = ActionButtonContent(3, 19)
        @JvmField val cancelOutlinedButtonFifth = ActionButtonContent(3, 20)
        @JvmField val addRoomButton = ActionButtonContent(3, 21)
        @JvmField val rotateModelTextButton = ActionButtonContent(3, 22)
        @JvmField val addPortTextButton = ActionButtonContent(3, 23)
        @JvmField val cancelTextButtonThird = ActionButtonContent(3, 24)
        @JvmField val addPortTextButtonWide = ActionButtonContent(3, 25)
        @JvmField val cancelTextButtonFourth = ActionButtonContent(3, 26)
        @JvmField val takePhotoZoomOutlinedButton = ActionButtonContent(3, 27)
        @JvmField val recordVideoOutlinedButtonAlt = ActionButtonContent(3, 28)
        /**
         * Index 29 has no branch of its own, so it always reaches the else case in invoke.
         */
        @JvmField val albumMultiSelectOutlinedButton = ActionButtonContent(3, 29)
    }
}
