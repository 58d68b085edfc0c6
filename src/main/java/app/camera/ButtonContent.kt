/*
 * Wraps a number in an inline value class so that each companion constant stands for one button
 * label, and content() draws that label as a Text inside a button's row. The constructor is
 * private, so only the companion can create instances, and it uses the numbers 0 through 15.
 */
package app.camera

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * 按钮内容：
 * 按序号显示 TextButton / Button 中的文本。
 */
@JvmInline
value class ButtonContent private constructor(private val ordinal: Int) {
    /**
     * This is an extension on RowScope, so it can only be called from a row-based slot such as a
     * button's content lambda.
     */
    @Composable
    fun RowScope.content() {
        // Looks up the label by its number. Several numbers share one label: for example, 0, 2, 3,
        // 11, 13 and 14 all show 取消. Any number outside 0–15 falls through to else.
        Text(when (ordinal) {
            0 -> "取消"
            1 -> "重试"
            2 -> "取消"
            3 -> "取消"
            4 -> "确定"
            5 -> "完成"
            6 -> "添加"
            7 -> "授予权限"
            8 -> "重取"
            9 -> "清除"
            10 -> "确定"
            11 -> "取消"
            12 -> "确定"
            13 -> "取消"
            14 -> "取消"
            15 -> "确定"
            else -> "确定"
        })
    }

    companion object {
        val CANCEL_TEXT: ButtonContent = ButtonContent(0)
        val RETRY_TEXT: ButtonContent = ButtonContent(1)
        val CANCEL_TEXT_2: ButtonContent = ButtonContent(2)
        val CANCEL_TEXT_3: ButtonContent = ButtonContent(3)
        val CONFIRM_TEXT: ButtonContent = ButtonContent(4)
        val DONE_TEXT: ButtonContent = ButtonContent(5)
        val ADD_TEXT: ButtonContent = ButtonContent(6)
        val GRANT_PERMISSION_TEXT: ButtonContent = ButtonContent(7)
        val RETRY_TEXT_2: ButtonContent = ButtonContent(8)
        val CLEAR_TEXT: ButtonContent = ButtonContent(9)
        val CONFIRM_TEXT_2: ButtonContent = ButtonContent(10)
        val CANCEL_TEXT_4: ButtonContent = ButtonContent(11)
        val CONFIRM_TEXT_3: ButtonContent = ButtonContent(12)
        val CANCEL_TEXT_5: ButtonContent = ButtonContent(13)
        val CANCEL_TEXT_6: ButtonContent = ButtonContent(14)
        val CONFIRM_TEXT_4: ButtonContent = ButtonContent(15)
    }
}
