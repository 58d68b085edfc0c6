/*
 * A single-argument callback whose behaviour is fixed by the integer kind given at construction,
 * with one shared companion instance per kind. Kinds 1, 2 and 4 do nothing. Kinds 0 and 3 cast the
 * argument and call its e method with different values. Any other kind repositions a
 * PopupHostView.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.actions

import kotlin.jvm.internal.Lambda
import n1.e
import n1.r
import n1.s

class CallbackAction(arity: Int, @JvmField val kind: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            (value as n1.k_2).e(n1.t_2.s, Unit)
            Unit
        }
        1 -> Unit
        2 -> Unit
        3 -> {
            (value as n1.k_2).e(n1.t_2.r, Unit)
            Unit
        }
        4 -> Unit
        else -> {
            val view = value as PopupHostView
            // Repositioning is skipped while the view is detached from a window.
            if (view.isAttachedToWindow) view.updatePosition()
            Unit
        }
    }

    companion object {
        @JvmField
        val DIALOG_SEMANTICS = CallbackAction(1, 0)

        @JvmField
        val IGNORE_LONG = CallbackAction(1, 1)

        @JvmField
        val NO_PLACEMENT = CallbackAction(1, 2)

        @JvmField
        val POPUP_SEMANTICS = CallbackAction(1, 3)

        @JvmField
        val EMPTY_PLACEMENT = CallbackAction(1, 4)

        @JvmField
        val UPDATE_POSITION_IF_ATTACHED = CallbackAction(1, 5)
    }
}
