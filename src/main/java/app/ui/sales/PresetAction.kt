/*
 * Packs several no-argument actions into one Function0, choosing the branch by caseIndex and
 * casting target and value to whatever that branch expects. The flag means something different in
 * each case: clearing instead of filling a selection, allowing a string hand-off, blocking the
 * keyboard, or sending null instead of value.
 */
package app.ui.sales

import app.state.UiState
import com.brisatra.app.data.local.entity.CustomerEntity
import kotlin.jvm.internal.Lambda

internal class PresetAction(private val flag: Boolean, private val target: Any?, private val value: Any?, private val caseIndex: Int) : Lambda<Any?>(0), kotlin.jvm.functions.Function0<Any?> {
    /**
     * Fixes caseIndex at 2, so target must be the field state and value the focus requester.
     */
    constructor(fieldState: o0.q0_2, focusRequester: R0.j_2, flag: Boolean) : this(flag, fieldState, focusRequester, 2)

    constructor(target: kotlin.jvm.functions.Function1<String?, Unit>, flag: Boolean, value: String?) : this(flag, target, value, 3)

    override fun invoke(): Any? = when (caseIndex) {
        0 -> {
            @Suppress("UNCHECKED_CAST")
            val customers = ((value as A0.h1_2<*>).value as UiState<*>).data as List<CustomerEntity>?
            val ids = customers?.map { entity -> entity.id } ?: emptyList()
            val viewModel = target as CustomerListViewModel
            // True clears the selection, while false selects every loaded id, so customers 4 and 7
            // give {4, 7}.
            if (flag) viewModel.selectedIds.l(emptySet()) else viewModel.selectedIds.l(ids.toSet())
            Unit
        }
        1 -> {
            // Nothing happens unless flag is true.
            if (flag) {
                val registry = target as J3.d_2
                (registry.d as m.f_2).d(value as String)
            }
            Unit
        }
        2 -> {
            val editable = !flag
            val fieldState = target as o0.q0_2
            // Request focus first; once focused and editable, show the keyboard if an input session is active.
            if (!fieldState.b()) {
                (value as R0.j_2).a()
            } else if (editable) {
                val controller = fieldState.c
                if (controller != null) {
                    val inputService = (controller as androidx.compose.ui.platform.i0_2).a
                    if ((inputService.b.get() as v1.z_2?) != null) {
                        inputService.a.a(v1.x_2.ShowKeyboard)
                    }
                }
            }
            // Returns true here, while every other branch yields Unit.
            true
        }
        else -> {
            // A true flag sends null whatever value holds.
            val text = if (flag) null else value as String?
            @Suppress("UNCHECKED_CAST")
            (target as kotlin.jvm.functions.Function1<String?, Unit>).invoke(text)
            Unit
        }
    }
}
