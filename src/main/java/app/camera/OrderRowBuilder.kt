/*
 * Adds one lazy-list entry for each element of items and hands the drawing of each entry to
 * OrderItemContent, which receives the same items, size, onSelect and mode. Mode 0 also passes
 * DailyCountChartLambda(17, items) to t0, while other modes call u0 with only the count and the
 * content.
 */
package app.camera

import app.ui.actions.DailyCountChartLambda
import kotlin.jvm.internal.Lambda

// 横向列表内容构建器（0：照片，其他：订单）
class OrderRowBuilder(val items: List<*>, val size: Int, val mode: Int, val onSelect: Function1<*, *>) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(scopeArg: Any?): Any? {
        when (mode) {
            0 -> {
                val listScope = scopeArg as h0.f_2
                val itemCount = items.size
                val contentType = DailyCountChartLambda(17, items)
                val itemContent = OrderItemContent(items, size, 0, onSelect)
                // Each invoke wraps the content under a fixed key; an empty items gives a count of
                // 0 and no entries.
                val composableLambda = I0.m_2(-1091073711, itemContent, true)
                listScope.t0(itemCount, null, contentType, composableLambda)
            }
            else -> {
                val listScope = scopeArg as h0.f_2
                val itemCount = items.size
                val itemContent = OrderItemContent(items, size, 1, onSelect)
                val composableLambda = I0.m_2(-1228405592, itemContent, true)
                h0.f_2.u0(listScope, itemCount, composableLambda)
            }
        }
        return Unit
    }
}
