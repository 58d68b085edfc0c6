/*
 * Holds the arguments of one CustomerCard call so that the same call can be repeated with a new
 * composer.
 */
package app.customer.form

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.brisatra.app.data.remote.api.CustomerDto
import customers.CustomerCard
import kotlin.jvm.internal.Lambda

// Recomposes the customer card with the arguments it was first called with.
class CustomerCardLambda(
    val customer: CustomerDto,
    val text: String,
    val ratio: Double,
    val modifier: CustomerFollowUpViewModel,
    val onAction: () -> Unit,
    val _uniqueId: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // The incoming p2 is not read, and the flags come from _uniqueId with bit 0 set, so 6
        // becomes 7.
        CustomerCard(customer, text, ratio, modifier, onAction, p1, updateChangedFlags(_uniqueId or 1))
    }
}
