// Joins the names under which the customer-create screen (ComposeScreens.kt) reads CustomerCreateCallbacks' flows.
package app.ui.callanalysis

import app.customer2.CustomerCreateCallbacks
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
