/*
 * Emits one fixed piece of the customer creation form's header and labels, chosen by the index
 * each instance holds. The companion exposes one shared instance for each index from 0 to 10, so
 * callers pick a label by name instead of by number.
 */
package app.customer2

import androidx.compose.runtime.Composable
import b1.c_2
import u1.k_2
import app.ui.community.Z1_2
import app.ui.community.g5_2

/**
 * Holds no state but the index, so one instance can be invoked from any composition.
 */
internal class FormLabelComposable(private val index: Int) {
    companion object {
        val createCustomerTitle = FormLabelComposable(0)
        val sourceLabel = FormLabelComposable(1)
        val selectPrompt = FormLabelComposable(2)
        val backLabel = FormLabelComposable(3)
        val customerNameLabel = FormLabelComposable(4)
        val phoneLabel = FormLabelComposable(5)
        val wechatLabel = FormLabelComposable(6)
        val regionLabel = FormLabelComposable(7)
        val streetLabel = FormLabelComposable(8)
        val communityNameLabel = FormLabelComposable(9)
        val buildingNumberLabel = FormLabelComposable(10)
    }

    @Composable
    operator fun invoke(): Unit {
        // Any index outside 0 to 9, including a negative one, reaches the else branch and shows
        // the last label.
        when (index) {
            0 -> { g5_2.b(text = "新建客户", fontWeight = k_2.z) }
            1 -> { g5_2.b(text = "客户来源") }
            2 -> { g5_2.b(text = "请选择") }
            // This is the only branch that calls Z1_2.a, passing a vector from c_2.D and a content
            // description instead of text.
            3 -> { Z1_2.a(imageVector = c_2.D(), contentDescription = "返回") }
            4 -> { g5_2.b(text = "客户姓名 *") }
            5 -> { g5_2.b(text = "手机号（选填）") }
            6 -> { g5_2.b(text = "微信号（选填）") }
            7 -> { g5_2.b(text = "所在地区") }
            8 -> { g5_2.b(text = "街道") }
            9 -> { g5_2.b(text = "小区名称") }
            else -> { g5_2.b(text = "楼栋门牌号") }
        }
    }
}
