/*
 * When run with no arguments, writes the id of the captured OrderDto into orderIdState. Both
 * branches of invoke make the same assignment, so caseIndex does not change the result.
 */
package app.aftersale.ui2

import app.lambda.MutableState
import com.brisatra.app.data.remote.api.OrderDto
import kotlin.jvm.internal.Lambda

/**
 * 选中订单 ID 写入 lambda：把 orderDto 的 id 写入 orderIdState
 */
class OrderIdSetterLambda(
    val orderDto: OrderDto,
    val orderIdState: MutableState<Any?>,
    val caseIndex: Int,
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> orderIdState.value = orderDto.id
            else -> orderIdState.value = orderDto.id
        }
        return Unit
    }
}
