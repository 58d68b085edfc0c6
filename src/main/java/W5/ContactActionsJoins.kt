// The R8 action W5.ContactActions as the worker sheet's customer section (app/feedback/sync/CustomerHeaderBody.kt) calls it.
package W5

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.brisatra.app.data.remote.api.WorkerSheetCustomerDto

/** [kind] 8: dials the customer's phone; with none, the tap does nothing. */
class ContactActions(private val customer: WorkerSheetCustomerDto?, private val kind: Int, private val context: Context) : () -> Unit {
    override fun invoke() {
        val phone = customer?.phone?.takeIf { it.isNotBlank() } ?: return
        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
