/*
 * Three callbacks over one PopupLayout, chosen by kind: kind 0 forwards the argument's k() result
 * to popup.l, kind 1 sets the content size and then calls m, and any other kind runs a function on
 * the popup view's handler thread.
 */
package app.ui.actions

import E1.a_2
import android.os.Handler
import android.os.Looper
import android.view.View

class PopupCallbackLambda(
    val popup: PopupLayout,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // The !! throws NullPointerException when k() returns null.
                val coordinates = (p1 as g1.r_2).k()!!
                popup.l(coordinates)
                return Unit
            }
            1 -> {
                val size = (p1 as B1.k_2).a
                popup.setPopupContentSize_fhxjrPA(B1.k_2(size))
                popup.m()
                return Unit
            }
            else -> {
                // Runs the action directly on the view's thread, otherwise posts it there
                val action = p1 as () -> Any?
                val view: View = popup
                val handler: Handler? = view.handler
                // With no handler, a null looper matches myLooper() only on a thread without a
                // Looper, where the action runs inline; otherwise the post is skipped.
                if (handler?.looper == Looper.myLooper()) {
                    action()
                } else {
                    view.handler?.post(a_2(action, 2))
                }
                return Unit
            }
        }
    }
}
