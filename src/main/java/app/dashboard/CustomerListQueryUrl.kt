/*
 * Builds a customer-list route from the chosen filter plus the captured date range and member id,
 * then navigates to it.
 */
package app.dashboard

import app.nav.NavigationController
import kotlin.jvm.functions.Function6
import kotlin.jvm.internal.Lambda

class CustomerListQueryUrl(
    val startDate: String?,
    val endDate: String?,
    val memberId: Int?,
    val navController: NavigationController,
) : Lambda<Unit>(6),
    Function6<String?, String?, String?, String?, String?, String?, Unit> {
    override fun invoke(
        stat: String?,
        view: String?,
        stage: String?,
        source: String?,
        level: String?,
        entered: String?,
    ) {
        // Each parameter is appended with a trailing '&'. The final trimEnd removes it, or removes
        // the lone '?' when nothing was added, so all-null input navigates to plain "customers".
        val sb = StringBuilder("customers?")
        stat?.let { sb.append("stat=$it&") }
        // The date range only applies when filtering by stat, entered or stage
        if (stat != null || entered != null || stage != null) {
            if (!startDate.isNullOrBlank()) sb.append("start=${android.net.Uri.encode(startDate)}&")
        }
        if (stat != null || entered != null || stage != null) {
            if (!endDate.isNullOrBlank()) sb.append("end=${android.net.Uri.encode(endDate)}&")
        }
        // A member id adds both scope=member and memberId, regardless of which filter is set.
        memberId?.let { sb.append("scope=member&memberId=$it&") }
        view?.let { sb.append("view=$it&") }
        // Stage, source, level, entered and the dates are URI-encoded, while stat, view and
        // memberId are appended as given.
        stage?.let { sb.append("stage=${android.net.Uri.encode(it)}&") }
        source?.let { sb.append("source=${android.net.Uri.encode(it)}&") }
        level?.let { sb.append("level=${android.net.Uri.encode(it)}&") }
        entered?.let { sb.append("entered=${android.net.Uri.encode(it)}&") }
        navController.navigate(sb.toString().trimEnd('&', '?'))
    }
}
