/*
 * Zero-argument callback bound to an OrderFormState: kind 0 calls reload directly, and any other
 * kind launches LoadOrderForm in the owner's viewModelScope.
 */
package app.aftersale.ui2

import androidx.lifecycle.viewModelScope
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch

internal class RefreshAction(val owner: OrderFormState, val kind: Int) : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {
        if (this.kind == 0) {
            owner.reload()
            return Unit
        }
        owner.viewModelScope.launch(block = LoadOrderForm(owner))
        return Unit
    }

}
