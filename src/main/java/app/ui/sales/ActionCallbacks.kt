/*
 * Runs one of three callbacks, chosen by number, when invoked with no arguments. Number 0 passes
 * the four stored values to customerRowTap, number 1 toggles a form selection, and any other
 * number syncs a v0.l_2 state with a flag and two float refs. The untyped fields are cast inside
 * invoke according to the branch, so each constructor call must pass values that fit the number it
 * gives.
 */
package app.ui.sales

import app.ui.form.FormField
import com.brisatra.app.data.local.entity.CustomerEntity
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

// Click and state callbacks, selected by number.
@Suppress("UNCHECKED_CAST")
class ActionCallbacks : Lambda<Unit>, Function0<Unit> {
    @JvmField
    val number: Int

    @JvmField
    val refreshWorkflowFromServerUseCase: Boolean

    @JvmField
    val workflowStore: Any?

    @JvmField
    val bc: Any?

    @JvmField
    val orderRepository: Any?

    constructor(
        number: Int,
        workflowStore: Any?,
        bc: Any?,
        orderRepository: Any?,
        refreshWorkflowFromServerUseCase: Boolean
    ) : super(0) {
        this.number = number
        this.refreshWorkflowFromServerUseCase = refreshWorkflowFromServerUseCase
        this.workflowStore = workflowStore
        this.bc = bc
        this.orderRepository = orderRepository
    }

    /**
     * Sets number to 2, so invoke takes the else branch, where workflowStore is cast to v0.l_2 and
     * bc and orderRepository to Ref.FloatRef.
     */
    constructor(
        workflowStore: v0.l_2,
        refreshWorkflowFromServerUseCase: Boolean,
        bc: Ref.FloatRef,
        orderRepository: Ref.FloatRef
    ) : super(0) {
        this.number = 2
        this.workflowStore = workflowStore
        this.refreshWorkflowFromServerUseCase = refreshWorkflowFromServerUseCase
        this.bc = bc
        this.orderRepository = orderRepository
    }

    override fun invoke() {
        when (number) {
            // The body, moved to app/ui/sales/CustomerRowTap.kt.
            0 -> customerRowTap(workflowStore, bc, orderRepository, refreshWorkflowFromServerUseCase)
            1 -> {
                // Nothing changes when the flag is false; with current "A" and value "B", the key
                // becomes "B".
                if (refreshWorkflowFromServerUseCase) {
                    val key = (bc as FormField).key
                    val selections = workflowStore as L0.t_2<String, String?>
                    val current = selections[key]
                    val value = orderRepository as String?
                    // Selecting the current value again clears it.
                    selections[key] = if (current == value) null else value
                }
            }
            else -> {
                val state = workflowStore as v0.l_2
                val refreshing = state.c()
                val scope = state.a
                val threshold = state.h
                val target = refreshWorkflowFromServerUseCase
                // The offset is threshold.j() when the flag is true and 0 otherwise; for example,
                // j() = 48 gives a v0.k_2 built with 48.
                if (refreshing != target) {
                    state.d.value = target
                    state.f.k(0.0f)
                    val offset = if (target) threshold.j() else 0.0f
                    A6.D_2.s(scope, null, 0, v0.k_2(state, offset, null), 3)
                }
                state.g.k((bc as Ref.FloatRef).element)
                val position = (orderRepository as Ref.FloatRef).element
                // c() is read again here, after d.value may have been changed above, so the second
                // A6.D_2.s call happens only if this later read is true.
                if (threshold.j() != position) {
                    threshold.k(position)
                    if (state.c()) {
                        A6.D_2.s(scope, null, 0, v0.k_2(state, position, null), 3)
                    }
                }
            }
        }
    }
}
