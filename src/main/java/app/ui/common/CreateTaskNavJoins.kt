// The navigation actions that app.ui.sales.CreateTaskContent hands its buttons, by its numbering (in no file).
package app.ui.common

import kotlin.jvm.internal.Lambda

class NavControllerAction(@JvmField val navigator: C3.G_2, @JvmField val index: Int) : Lambda<Any>(0), () -> Any {
    /** 11: the top bar's back button; 29: the task page's header action, to the messages as the sales header's. */
    override fun invoke(): Any = when (index) {
        11 -> navigator.popBackStack()
        else -> navigator.navigate("messages")
    }
}
