// ResetFormAction over the customer detail's action states: CustomerInfoItem hands it two MutableState<DetailAction?>,
// which its (variant, MutableState<Any?>, MutableState<Any?>) takes as they are (MutableState is invariant).
package app.measure

import androidx.compose.runtime.MutableState
import app.customer.form.DetailAction

@Suppress("UNCHECKED_CAST", "FunctionName")
fun ResetFormAction(variant: Int, errorState: MutableState<DetailAction?>, loadingState: MutableState<DetailAction?>) =
    ResetFormAction(variant, errorState as MutableState<Any?>, loadingState as MutableState<Any?>)
