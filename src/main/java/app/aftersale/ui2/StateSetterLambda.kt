/*
 * Applies one fixed update to a captured MutableState, chosen by caseIndex. The update may set a
 * mode string such as "manual", "order" or "no_order", clear the state to null, set true or false,
 * flip a Boolean, or add one to a counter. Each instance runs with no arguments, so one class
 * serves many different callbacks, each with its own state and caseIndex.
 */
package app.aftersale.ui2

import app.ai.analysis.periodOptions
import app.lambda.MutableState
import kotlin.jvm.internal.Lambda

/**
 * State 写入 lambda：按 caseIndex 向 stateHolder 写入固定值、取反或加一
 */
class StateSetterLambda(
    val stateHolder: MutableState<Any?>,
    val caseIndex: Int,
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> stateHolder.value = "manual"
            1 -> stateHolder.value = "order"
            2 -> stateHolder.value = "no_order"
            3 -> stateHolder.value = "no_order"
            4 -> stateHolder.value = null
            5 -> stateHolder.value = "manual"
            6 -> stateHolder.value = null
            7 -> stateHolder.value = null
            8 -> stateHolder.value = true
            9 -> stateHolder.value = false
            10 -> stateHolder.value = true
            11 -> stateHolder.value = false
            12 -> stateHolder.value = true
            13 -> stateHolder.value = false
            14 -> stateHolder.value = true
            15 -> stateHolder.value = false
            16 -> {
                val options = periodOptions
                stateHolder.value = true
            }
            17 -> {
                val options = periodOptions
                stateHolder.value = false
            }
            // Case 18 requires the state to already hold a non-null Boolean, or the cast throws.
            // true becomes false and false becomes true.
            18 -> stateHolder.value = !(stateHolder.value as Boolean)
            19 -> stateHolder.value = true
            20 -> stateHolder.value = false
            // Case 21 requires the state to hold a Number. A value of 4 becomes 5.
            21 -> stateHolder.value = (stateHolder.value as Number).toInt() + 1
            22 -> stateHolder.value = true
            23 -> stateHolder.value = false
            24 -> stateHolder.value = true
            25 -> stateHolder.value = false
            26 -> stateHolder.value = true
            27 -> stateHolder.value = false
            // Case 28 sets true. Every caseIndex above 28 reaches the else and sets false.
            28 -> stateHolder.value = true
            else -> stateHolder.value = false
        }
        return Unit
    }
}
