/*
 * Renders one of thirty fixed pieces of Chinese form UI (labels, hints, placeholders, icons and
 * icon-plus-text rows), chosen by an integer index held in each instance. Calling invoke with a
 * Composer and change flags runs Content, which switches on that index and emits the matching
 * Text, Icon or Row. The companion creates one shared instance for each index from 0 to 29. Any
 * index not matched by a branch, including negatives, falls through to the trapezoid-width hint.
 */
package app.measure

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.jvm.internal.Lambda
import t0.b
import t0.c
import t0.d
import t0.e
import t0.f
import t0.i

/**
 * Holds only the index, so two instances with the same index render the same content. It can be
 * passed wherever a two-argument Composer/Int function is expected.
 */
internal class RoomFormContent2(
    val screenIndex: Int,
): Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    /**
     * Wraps Content in a composable lambda and calls it with the same composer and change flags.
     * The switch on screenIndex therefore runs on every invocation.
     */
    override fun invoke(composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { Content(composer, changed) }
        (content as Function2<Composer, Int, Unit>).invoke(composer, changed)
    }

    @Composable
    fun Content(composer: Composer, changed: Int) {
        // Example: SUBMIT_BUTTON is built with 3, so this branch emits "可提交" in ColorDarkBlue at
        // 11sp, padded 8dp horizontally and 2dp vertically.
        when(screenIndex) {
            0 -> { Text(text = "撤销量房师")
            }
            1 -> { Text(text = "撤销后任务将回到已完成状态，量房师将不再处理该任务。是否继续？") }
            // Centres a 15dp icon and 13sp text, both white, with a 6dp gap between them.
            2 -> { Row(modifier = Modifier.padding(vertical = 10.dp), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) { Icon(imageVector = t0.i_2.b(), contentDescription = null, modifier = Modifier.size(15.dp), tint = Color.White); Spacer(Modifier.width(6.dp)); Text(text = "导航去现场", color = Color.White, fontSize = 13.sp); } }
            3 -> { Text(text = "可提交", modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp), color = MeasureComposables.ColorDarkBlue, fontSize = 11.sp); }
            // A muted 18dp icon sits next to a column of two stacked lines: a 14sp deep-red
            // heading and a 12sp muted explanation, separated by 2dp.
            4 -> { Row(modifier = Modifier.padding(14.dp), verticalAlignment = Alignment.CenterVertically) { Icon(imageVector = t0.b_2.i(), contentDescription = null, modifier = Modifier.size(18.dp), tint = MeasureComposables.ColorMuted); Spacer(Modifier.width(10.dp)); Column(verticalArrangement = Arrangement.Top) { Text(text = "还未开始量尺", color = MeasureComposables.ColorDeepRed, fontSize = 14.sp, fontWeight = u1.k_2.y); Spacer(Modifier.height(2.dp)); Text(text = "点底部「开始量尺」后，才能录入数据、上传照片", color = MeasureComposables.ColorMuted, fontSize = 12.sp); } } }
            // Uses the same Color literal as the delete-room icon and the delete-task row, so all
            // three share one tint.
            5 -> { Row(verticalAlignment = Alignment.CenterVertically) { Icon(imageVector = t0.k_2.f(), contentDescription = null, modifier = Modifier.size(18.dp), tint = Color(4293348412L)); Spacer(Modifier.width(8.dp)); Text(text = "撤销量房师", color = Color(4293348412L)); } }
            6 -> { Text(text = "填写户型") }
            7 -> { Text(text = "如：三室两厅") }
            8 -> { Text(text = "特殊需求 / 现场备注") }
            9 -> { Text(text = "如：客户要求无框阳台、电梯太小需走楼梯搬运……") }
            // Gives a contentDescription, so accessibility services can announce this icon. Icons
            // with null, as in the rows, are not announced.
            10 -> { Icon(imageVector = t0.j_2.d(), contentDescription = "删除房间", modifier = Modifier.size(16.dp), tint = Color(4293348412L)) }
            11 -> { Row(verticalAlignment = Alignment.CenterVertically) { Icon(imageVector = t0.l_2.e(), contentDescription = null, modifier = Modifier.size(18.dp), tint = MeasureComposables.ColorWarningAmber); Spacer(Modifier.width(8.dp)); Text(text = "异常上报", color = MeasureComposables.ColorWarningAmber); } }
            12 -> { Icon(imageVector = t0.l_2.d(), contentDescription = "洞口资料", modifier = Modifier.size(15.dp), tint = MeasureComposables.ColorMuted) }
            13 -> { Icon(imageVector = t0.k_2.c(), contentDescription = "编辑洞口", modifier = Modifier.size(15.dp), tint = MeasureComposables.ColorSoftGray) }
            14 -> { Text(text = "房间名称（如：客厅）", fontSize = 12.sp) }
            15 -> { Text(text = "宽", fontSize = 12.sp) }
            16 -> { Text(text = "高", fontSize = 12.sp) }
            17 -> { Text(text = "立柱长度（米）", fontSize = 12.sp) }
            18 -> { Text(text = "开扇数（个）", fontSize = 12.sp) }
            19 -> { Text(text = "不选型号") }
            20 -> { Row(verticalAlignment = Alignment.CenterVertically) { Icon(imageVector = t0.f_2.c(), contentDescription = null, modifier = Modifier.size(18.dp), tint = Color(4293348412L)); Spacer(Modifier.width(8.dp)); Text(text = "删除任务", color = Color(4293348412L)); } }
            21 -> { Text(text = "添加照片/视频") }
            22 -> { Text(text = "添加照片备注") }
            23 -> { Text(text = "请输入备注") }
            24 -> { Text(text = "修改照片备注") }
            25 -> { Text(text = "请输入备注，如：北墙照片") }
            26 -> { Text(text = "拱高 (mm) · 必填", fontSize = 12.sp) }
            27 -> { Text(text = "弧顶到直边的高度，如 300", color = MeasureComposables.ColorHint, fontSize = 13.sp) }
            // Index 28 goes through renderArchHeight instead of an inline Text. The else branch
            // below catches 29 and every other unmatched value.
            28 -> { renderArchHeight(composer, changed) }
            else -> { Text(text = "梯形顶边宽度，下宽 = 宽度", color = MeasureComposables.ColorHint, fontSize = 13.sp) }
        }
    }

    /**
     * Ignores both parameters and emits a 12sp "上宽 (mm) · 必填" label. It is reached only from the
     * index-28 branch.
     */
    @Composable
    private fun renderArchHeight(composer: Composer, changed: Int) {
        Text(text = "上宽 (mm) · 必填", fontSize = 12.sp)
    }

    /**
     * Every constant is created once with the companion object, so callers reuse these instances
     * instead of constructing new ones.
     */
    companion object {
        val CANCEL_MEASURER_TITLE = RoomFormContent2(0)
        val UNDO_TASK_WARNING = RoomFormContent2(1)
        val NAVIGATE_TO_SITE = RoomFormContent2(2)
        val SUBMIT_BUTTON = RoomFormContent2(3)
        val NOT_STARTED_HINT = RoomFormContent2(4)
        val CANCEL_MEASURER_LABEL = RoomFormContent2(5)
        val HOUSE_TYPE_HINT = RoomFormContent2(6)
        val THREE_BEDROOM_EXAMPLE = RoomFormContent2(7)
        val SPECIAL_REQUEST_LABEL = RoomFormContent2(8)
        val REQUEST_EXAMPLE = RoomFormContent2(9)
        val DELETE_ROOM_LABEL = RoomFormContent2(10)
        val EXCEPTION_REPORT_LABEL = RoomFormContent2(11)
        val OPENING_INFO_TITLE = RoomFormContent2(12)
        val EDIT_OPENING_TITLE = RoomFormContent2(13)
        val ROOM_NAME_HINT = RoomFormContent2(14)
        val WIDTH_LABEL = RoomFormContent2(15)
        val HEIGHT_LABEL = RoomFormContent2(16)
        val COLUMN_LENGTH_LABEL = RoomFormContent2(17)
        val OPENING_COUNT_LABEL = RoomFormContent2(18)
        val NO_MODEL_LABEL = RoomFormContent2(19)
        val DELETE_TASK_LABEL = RoomFormContent2(20)
        val ADD_PHOTO_LABEL = RoomFormContent2(21)
        val PHOTO_NOTE_LABEL = RoomFormContent2(22)
        val ENTER_NOTE_HINT = RoomFormContent2(23)
        val EDIT_PHOTO_NOTE_LABEL = RoomFormContent2(24)
        val NOTE_EXAMPLE = RoomFormContent2(25)
        val ARCH_HEIGHT_LABEL = RoomFormContent2(26)
        val ARCH_HEIGHT_HINT = RoomFormContent2(27)
        /**
         * Index 28, so this renders through renderArchHeight.
         */
        val ARCH_HEIGHT_FORMULA = RoomFormContent2(28)
        /**
         * Index 29 has no branch of its own and is drawn by the else case.
         */
        val TRAPEZOID_TOP_WIDTH_LABEL = RoomFormContent2(29)
    }
}
