/*
 * Callback chosen by index and shared by navigation options and list keys. Index 0 marks a popUpTo
 * as inclusive, and index 1 pops back to the "public-sea" route using the index-0 instance as its
 * block. Index 3 maps a customer to its id.
 */
package app.customer.overview

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import com.brisatra.app.data.remote.api.CustomerDto

/** 导航选项与列表键回调 */
class PoolNavigation(private val index: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (index) {
            0 -> (p1 as PopUpToBuilder).inclusive = true
            1 -> (p1 as NavOptionsBuilder).popUpTo("public-sea", popUpToInclusive as PopUpToBuilder.() -> Unit)
            2 -> return null
            3 -> return (p1 as CustomerDto).id
            else -> return null
        }
        // Only indices 0 and 1 reach this line; both configure their builder and yield Unit, while
        // every other index returns null.
        return Unit
    }

    companion object {
        /** 弹出时包含目标页 */
        val popUpToInclusive = PoolNavigation(0)

        /** 导航时弹出至公海页（含） */
        val navigateToPublicSea = PoolNavigation(1)

        /** 返回 null */
        val noResult = PoolNavigation(2)

        /** 映射器：客户 ID */
        val customerIdMapper = PoolNavigation(3)

        /** 默认返回 null */
        val defaultAction = PoolNavigation(4)
    }
}
