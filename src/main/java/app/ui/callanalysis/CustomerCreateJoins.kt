// Joins the names under which the customer-create screen (ComposeScreens.kt) reads CustomerCreateCallbacks' flows, and
// DetailScreen.startCall, which the customer detail's CustomerActionLambda calls (in no file).
package app.ui.callanalysis

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import app.customer2.CustomerCreateCallbacks
import com.brisatra.app.service.CallRecordService
import app.customer2.CustomerCreateState
import com.brisatra.app.data.remote.api.CommunityMatchDto
import kotlinx.coroutines.flow.StateFlow

/** The save's state. */
val CustomerCreateCallbacks.createState: StateFlow<CustomerCreateState> get() = uiState

/** The communities matched to the address (the form's communityMatches). */
val CustomerCreateCallbacks.levelOptions: StateFlow<List<CommunityMatchDto>?> get() = communityMatches

/** Whether the address is being matched (the form's hasMatchedCommunity). */
val CustomerCreateCallbacks.tagOptions: StateFlow<Boolean> get() = matchingCommunity

/** A call's length in the call-summary note, e.g. 125 s as 2分5秒. */
fun DetailScreen.formatDuration(seconds: Long): String = app.ai.analysis.formatMinutesSeconds(seconds.toInt())

/**
 * 呼叫 from a customer's page (CustomerActionLambda): the call-record service starts for this customer, so that the
 * call's recording and summary go to it, then the number is dialled, as the dial pad does for a number alone.
 */
fun DetailScreen.startCall(context: Context, customerId: Int, customerName: String, phone: String?) {
    try {
        context.startForegroundService(Intent(context, CallRecordService::class.java).putExtra("phone_number", phone)
            .putExtra("customer_id", customerId).putExtra("customer_name", customerName).putExtra("call_direction", "outgoing"))
    } catch (_: Exception) {} // as on the dial pad, the call goes ahead without the service
    val direct = ContextCompat.checkSelfPermission(context, android.Manifest.permission.CALL_PHONE) == android.content.pm.PackageManager.PERMISSION_GRANTED
    context.startActivity(Intent(if (direct && !phone.isNullOrBlank()) Intent.ACTION_CALL else Intent.ACTION_DIAL, Uri.parse("tel:${phone.orEmpty()}")))
}
