/*
 * Packages a customer form's save step as a no-argument function object. The constructor captures
 * the flags, the host view model, the optional record, the field and status state holders and the
 * navigation controller, and each invoke passes them unchanged to
 * CustomerFormActions.saveCustomer.
 */
package app.customer.form

import android.content.Context
import app.lambda.MutableState
import app.nav.NavigationController
import com.brisatra.app.data.remote.api.CustomerDto

/**
 * Implementing () -> Unit lets an instance be used wherever a plain callback is expected. The
 * state holders are kept as references, so repeated invokes hand over the same holders.
 */
class CustomerSaveAction(
    val isNewCustomer: Boolean,
    val context: Context,
    val skipValidation: Boolean,
    val host: CustomerDetailViewModel,
    val mode: Int,
    val customerDto: CustomerDto?,
    val nameState: MutableState<*>,
    val phoneState: MutableState<*>,
    val emailState: MutableState<*>,
    val addressState: MutableState<*>,
    val cityState: MutableState<*>,
    val postcodeState: MutableState<*>,
    val countryState: MutableState<*>,
    val birthDateState: MutableState<*>,
    val genderState: MutableState<*>,
    val noteState: MutableState<*>,
    val tagState: MutableState<*>,
    val priceState: MutableState<*>,
    val limitState: MutableState<*>,
    val statusState: MutableState<*>,
    val errorState: MutableState<*>,
    val loadingState: MutableState<*>,
    val doneState: MutableState<*>,
    val onComplete: NavigationController
) : () -> Unit {
    /**
     * Invoke does no checking or work of its own.
     */
    override fun invoke() {
        // Every argument is passed by name, so reordering the constructor fields cannot mismatch
        // them.
        CustomerFormActions.saveCustomer(
            isNewCustomer = isNewCustomer,
            context = context,
            skipValidation = skipValidation,
            host = host,
            mode = mode,
            customerDto = customerDto,
            nameState = nameState,
            phoneState = phoneState,
            emailState = emailState,
            addressState = addressState,
            cityState = cityState,
            postcodeState = postcodeState,
            countryState = countryState,
            birthDateState = birthDateState,
            genderState = genderState,
            noteState = noteState,
            tagState = tagState,
            priceState = priceState,
            limitState = limitState,
            statusState = statusState,
            errorState = errorState,
            loadingState = loadingState,
            doneState = doneState,
            onComplete = onComplete
        )
    }
}
