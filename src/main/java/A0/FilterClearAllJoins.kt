// A0.B0_2 is app.lambda.SwitchAction by its R8 name (the calls of its kinds 21 and 24 in app.dashboard and
// app.finance fit that merge's branches), which stays out of the build: the class stands here for its kind 3, the filter
// row's 全部 chip, whose body (each chosen option handed back to the row's callback, which takes it out) is moved to
// app/ui/sales/FilterSectionItems.kt.
package A0

import app.ui.sales.clearChosenOptions
import kotlin.jvm.internal.Lambda

class B0_2(private val first: Any?, private val kind: Int, private val second: Function1<*, *>) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() = clearChosenOptions(first, second)
}
