/*
 * One zero-argument callback shared by many screens, where kind picks the action and target and
 * arg are cast to whatever that action needs. Each branch runs on invoke, either calling into a
 * view model, a NavController, a lambda or a MutableState, or launching a coroutine in a view
 * model's scope. A kind paired with a target or arg of the wrong type fails with
 * ClassCastException at the cast. Most branches return Unit, kind 12 returns true, and kinds 1, 5,
 * 6 and 9 return whatever their helper returns.
 */
package app.aftersale.ui2

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.ai.analysis.AiAnalysisViewModel
import app.ai.analysis.AiAnalysisTab
import app.ai.analysis.AiAnalysisUiState
import app.ai.analysis.CreateShareLink
import app.ai.analysis.LoadSalesReportDetail
import app.ai.analysis.ShareCallAnalysis
import app.ai.analysis.ShareGroupReport
import calls.CallListViewModel
import calls.CallListUiState
import calls.FilterState
import app.customer2.CustomerCreateCallbacks
import app.customer2.SaveCommunity
import B1.b_2
import com.brisatra.app.data.remote.api.AiCallAnalysisDetail
import com.brisatra.app.data.remote.api.AiRecentRow
import com.brisatra.app.data.remote.api.EvlaToDto
import com.brisatra.app.data.remote.api.BuildingDto
import com.brisatra.app.data.remote.api.DrawingDto
import com.brisatra.app.data.remote.api.FollowUpDto
import com.brisatra.app.data.remote.api.GroupReportDetail
import com.brisatra.app.data.remote.api.MyAnalysisRow
import com.brisatra.app.data.remote.api.PaymentRecordDto
import com.brisatra.app.data.remote.api.SalesReportRow
import com.brisatra.app.data.remote.api.TagDto
import com.brisatra.app.data.remote.api.TagGroupDto
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.ui.community.A_2
import app.ui.community.I3_2
import app.ui.community.J1_2
import app.ui.community.J3_2
import app.ui.community.L3_2
import app.ui.community.P3_2
import app.ui.community.z2_2

internal class ResultCallback(val target: Any?, val kind: Int, val arg: Any?) : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {
        // Kinds 0 to 23 each have a branch; any other value, including a negative one, falls
        // through to the tag toggle in else.
        when (kind) {
            // Stores the text before calling reload, so input already holds it when reload runs.
            0 -> {
                (target as OrderFormState).input.set(arg as String);
                (target as OrderFormState).reload(); return Unit
            }
            1 -> return selectAnalysisTab(target, arg)

            2 -> {
                // CreateShareLink gets the ShareCallAnalysis step for this id plus the
                // "call-analysis" kind string, and runs in viewModelScope, so it is cancelled when
                // the view model is cleared.
                val id = (arg as AiCallAnalysisDetail).id
                val value = target as AiAnalysisViewModel
                value.viewModelScope.launch(block = CreateShareLink(ShareCallAnalysis(value, id), value, "call-analysis"))
                return Unit
            }

            3 -> {
                // Same as kind 2, for group reports with the "group-report" kind string.
                val id = (arg as GroupReportDetail).id
                val value = target as AiAnalysisViewModel
                value.viewModelScope.launch(block = CreateShareLink(ShareGroupReport(value, id), value, "group-report"))
                return Unit
            }
            4 -> {
                val value2 = (arg as AiAnalysisUiState).analyzed

                val value = target as AiAnalysisViewModel

                var flow: MutableStateFlow<AiAnalysisUiState>
                var current: Any?
                var updated: AiAnalysisUiState
                // toggles the "no" filter on and off
                var wrk = if (value2 == "no") null else "no"
                // Rereads state and copies it until compareAndSet finds no other write in between,
                // so a concurrent change to another field is not overwritten.
                do {
                    flow = value.state
                    current = flow.value
                    val state7 = current as AiAnalysisUiState
                    updated = state7.copy(analyzed = wrk)
                } while (!flow.compareAndSet(current, updated))
                // Runs only after the new analyzed value is in state.
                value.refreshFilters()
                return Unit
            }

            5 -> return openOwnAnalysis(target, arg)

            6 -> return openSalesReport(target, arg)

            7 -> {
                (target as AiAnalysisViewModel).loadReportDetail((arg as AiRecentRow).id)
                return Unit
            }

            // Builds the route from customer_id, so an id of 42 gives "customer/42".
            8 -> {
                (target as NavController).navigate(
                    "customer/" + (arg as EvlaToDto).customer_id
                )
                return Unit
            }


            9 -> return selectCallFilter(target, arg)

            10 -> {
                val value = target as A_2
                val scope = value.m
                // Only when c returns a number other than NaN does it pass knownScale to fa.i.k,
                // set fa.j to 0 and call i with null; h(arg) runs either way.
                val knownScale = value.d().c(arg)
                if (!knownScale.isNaN()) {
                    val fa = scope.a
                    fa.i.k(knownScale)
                    fa.j.k(0.0f)
                    value.i(null)
                }
                value.h(arg)
                return Unit
            }

            11 -> {
                (target as I3_2).d = arg as b_2
                return Unit
            }

            12 -> {
                val value = target as I3_2
                // Launches z2_2 on the caller's scope only when the check with
                // J3_2.PartiallyExpanded returns true; the branch returns true whether or not it
                // launched.
                if (value.c.c.invoke(J3_2.PartiallyExpanded) as Boolean) {
                    (arg as CoroutineScope).launch(
                        block = z2_2(value, null) as suspend CoroutineScope.() -> Unit
                    )
                }
                return true
            }
            13 -> {
                val value = arg as J1_2
                val fa = value.a
                val value2 = target as P3_2
                // Does nothing when target equals value.a; otherwise it removes from value.b the
                // entries L3_2(value2, 1) selects and, if value.c and its b are both non-null,
                // calls q with null.
                if (value2 != fa) {
                    value.b.removeAll(L3_2(value2, 1))

                    val fr = value.c
                    if (fr != null) {
                        val transition = fr.b
                        if (transition != null) {
                            transition.q(fr, null)
                        }
                    }
                }
                return Unit
            }

            // Passes only the building field of the BuildingDto to the callback.
            14 -> {
                (target as (name: String?) -> Unit)((arg as BuildingDto).building)
                return Unit;
            }

            // Clears the state first, then calls the two-argument callback with two nulls.
            15 -> {
                (arg as MutableState<in Any?>).value = null
                (target as Function2<Any?, Any?, Unit?>).invoke(null, null)
                return Unit;
            }

            16 -> {
                // The state value is cast to String, so a null value throws here; a blank or
                // whitespace-only name launches no save.
                val value = (arg as MutableState<*>).value as String
                val value2 = target as CustomerCreateCallbacks
                if (value.isNotBlank()) {
                    value2.viewModelScope.launch(block = SaveCommunity(value2, value))
                }
                return Unit
            }

            // Forwards arg unchanged to a one-argument callback.
            17 -> {
                (target as (Any?) -> Unit)(arg); return Unit;
            }

            // arg must be a non-null PaymentRecordDto, since the cast throws on null.
            18 -> {
                (target as (PaymentRecordDto?) -> Unit)(arg as PaymentRecordDto); return Unit;
            }

            // Here target is the FollowUpDto and arg the state that receives it, the reverse of
            // kinds 15 and 16.
            19 -> {
                (arg as MutableState<in FollowUpDto?>).value = target as FollowUpDto
                return Unit;
            }

            // arg may be null and is passed through as the follow id.
            20 -> {
                (target as (followId: Int?) -> Unit)(arg as Int?); return Unit;
            }

            // Passes only the group's id to the callback.
            21 -> {
                (target as Function1<Int?, Unit?>).invoke((arg as TagGroupDto).id); return Unit;
            }

            // Passes the DrawingDto through; arg must be non-null for the cast.
            22 -> {
                (target as (pbId: DrawingDto?) -> Unit)(arg as DrawingDto); return Unit;
            }

            // Writes the group's id into the state held by arg.
            23 -> {
                (arg as MutableState<in Int?>).value = (target as TagGroupDto).id
                return Unit;
            }

            else -> {
                // Example with tag id 5: a state of 5 becomes null, and a state of 3 or null
                // becomes 5.
                val selectedId = (target as TagDto).id
                val value = (arg as MutableState<in Int?>).value
                // selecting the already selected tag clears the selection
                if (value == null || value != selectedId) {
                    arg.value = selectedId
                } else {
                    arg.value = null
                }
                return Unit;
            }
        }
    }

}
