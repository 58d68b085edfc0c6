/*
 * Bundles many unrelated zero-argument UI callbacks into one class: the constructor fixes a
 * switchId and three captured values, and invoke() picks the branch for that id, casts the
 * captures to the types that branch expects and runs it. Most branches write Compose MutableState
 * holders, call view model members or pass values to captured callbacks, then return Unit. Branch
 * 17 returns a certificate list, and branches 21 to 25 return whatever their delegated call
 * returns. A capture of the wrong type fails with ClassCastException only when invoke() runs. Any
 * id not listed falls to the final branch.
 */
package app.ui.sales

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.auth.LoginJob
import app.auth.LoginViewModel
import app.challenge.Period
import app.customer.overview.PublicSeaSortOrder
import app.customer.overview.PublicSeaViewModel
import app.dashboard.DashboardViewModel
import app.finance.FinanceHomeViewModel
import app.finance.TodoCell
import app.managerreport.DateChangeListener
import app.managerreport.DraftUpdateLambda
import app.measure.choiceFields
import app.nav.NavigationController
import app.nav.tryNavigate
import app.order.ui.key
import c.e0
import K6.b
import K6.y
import K6.a
import K6.i
import K6.d
import app.order.compose.OrderListViewModel
import app.order.compose.OrderRefreshSuspend
import app.order.compose.RefreshOrdersContinuation
import app.order.compose.SalesRoleOption
import app.order.ui.DraftPieceForm
import app.order.ui.SortOption
import app.profile.ClearCacheCoroutine
import app.routes.NavConfigLambda
import app.routes.RouteItem
import app.ui.community.ClipboardWriter
import com.brisatra.app.data.local.entity.CustomerEntity
import com.brisatra.app.data.remote.api.ManagerKeyCustomerDto
import com.brisatra.app.data.remote.api.ManagerRecordingDto
import com.brisatra.app.data.remote.api.PrefillHoleDto
import com.brisatra.app.data.remote.api.ProductModelDto
import com.brisatra.app.data.remote.api.SalesUserDto
import com.brisatra.app.data.remote.api.TargetItemDto
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import java.time.LocalDate
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// One zero-argument lambda per switchId; each branch reads its own captures.
class DispatchingLambda(
    private val switchId: Int,
    private val firstCapture: Any?,
    private val secondCapture: Any?,
    private val thirdCapture: Any?
) : Lambda<Any?>(0), () -> Any? {
    /**
     * Every branch returns from invoke directly, so no branch falls through to another.
     */
    override fun invoke(): Any? {
        when (switchId) {
            // Does nothing while the id state holds null. A blank hint is passed on as null, so "
            // " becomes null while " a" is passed untrimmed.
            0 -> return run {
                ((firstCapture) as androidx.compose.runtime.MutableState<Int?>).value?.let { rid ->
                    val hint = ((secondCapture) as androidx.compose.runtime.MutableState<String>).value.ifBlank { null }
                    @Suppress("UNCHECKED_CAST")
                    (thirdCapture as (Int, String?) -> Unit)(rid, hint)
                }
                kotlin.Unit
            }
            1 -> return run {
                // The sort order is written before refreshFilters so the refresh reads the new
                // value. The Boolean state is cleared last.
                val vm = (secondCapture as CustomerViewModel)
                vm.sortOrder.value = (thirdCapture as CustomerSortOrder)
                vm.refreshFilters()
                ((firstCapture) as androidx.compose.runtime.MutableState<Boolean>).value = false
                kotlin.Unit
            }
            2 -> return run {
                val vm = (secondCapture) as CustomerViewModel
                val mode = (thirdCapture) as CustomerViewMode
                vm.setViewMode(mode)
                // For MEMBER the Boolean state is left unchanged, so an open menu stays open.
                // Every other mode clears it.
                if (mode != CustomerViewMode.MEMBER) {
                    ((firstCapture) as androidx.compose.runtime.MutableState<Boolean>).value = false
                }
                kotlin.Unit
            }
            3 -> return run {
                val userId = ((thirdCapture) as SalesUserDto).id
                val vm = (secondCapture) as CustomerViewModel
                // memberId is written before refreshFilters, the same ordering as case 1.
                vm.memberId.value = userId
                vm.refreshFilters()
                ((firstCapture) as androidx.compose.runtime.MutableState<Boolean>).value = false
                kotlin.Unit
            }
            4 -> return run {
                ((firstCapture) as androidx.compose.runtime.MutableState<Boolean>).value = false
                // The flag is cleared first, then the user's id is passed to selectTagGroup.
                val gid = ((thirdCapture) as SalesUserDto).id
                (secondCapture as DashboardViewModel).selectTagGroup(gid)
                kotlin.Unit
            }
            // A customer with a null phone leaves the phone state unchanged, but the dialog flag
            // is cleared either way.
            5 -> return run {
                (thirdCapture as CustomerEntity).phone?.let {
                    ((firstCapture) as androidx.compose.runtime.MutableState<String?>).value = it
                }
                ((secondCapture) as androidx.compose.runtime.MutableState<Boolean>).value = false
                kotlin.Unit
            }
            6 -> return run {
                val item = ((firstCapture) as TodoCell)
                // A non-null route wins. Otherwise the view model takes the item's tabKey and its
                // selectedTab is forced to "audit".
                if (item.route != null) {
                    (secondCapture as NavigationController).navigate(item.route)
                } else {
                    val vm = (thirdCapture as FinanceHomeViewModel)
                    vm.tabType.value = item.tabKey
                    vm.selectedTab.value = "audit"
                }
                kotlin.Unit
            }
            7 -> return run {
                // Both field values are read once here, so the launched LoginJob gets a snapshot
                // even if the fields change while it runs.
                val username = ((firstCapture) as androidx.compose.runtime.MutableState<String>).value
                val password = ((secondCapture) as androidx.compose.runtime.MutableState<String>).value
                val vm = (thirdCapture as LoginViewModel)
                vm.viewModelScope.launch(block = LoginJob(vm, username, password))
                kotlin.Unit
            }
            8 -> return run {
                val item = (secondCapture as RouteItem)
                // Nothing happens when the current route already equals the item's route. For
                // "dashboard" only tryNavigate runs, and its result is ignored. Any other route
                // falls back to navigate with NavConfigLambda.VARIANT_1 when tryNavigate returns
                // false.
                if ((firstCapture as String) != item.route) {
                    val route = item.route
                    val nav = thirdCapture as NavigationController
                    if (route == "dashboard") {
                        nav.tryNavigate("dashboard")
                    } else if (!nav.tryNavigate(route)) {
                        nav.navigate(route, NavConfigLambda.VARIANT_1)
                    }
                }
                kotlin.Unit
            }
            9 -> return run {
                // Toggles one entry in a list capped at five. An existing entry is removed. A new
                // one is appended, duplicates are dropped and the result is cut to five, so adding
                // "f" to ["a","b","c","d","e"] leaves the same five and drops "f".
                val wasSelected = ((secondCapture) as List<String>).contains(thirdCapture as String)
                var next = if (wasSelected) {
                    (secondCapture as List<String>) - (thirdCapture as String)
                } else {
                    ((secondCapture as List<String>) + (thirdCapture as String)).distinct().take(5)
                }
                (firstCapture as ((List<String>) -> Unit)).invoke(next)
                kotlin.Unit
            }
            10 -> return run {
                // The input is trimmed. An empty result, a duplicate or a list already at five
                // adds nothing, but the text state is cleared in every case.
                val input = (firstCapture as androidx.compose.runtime.MutableState<String>).value.trim()
                if (input.isNotEmpty()) {
                    val current = (secondCapture) as List<String>
                    if (!current.contains(input) && current.size < 5) {
                        (thirdCapture as (List<String>) -> Unit).invoke(current + input)
                    }
                }
                (firstCapture).value = ""
                kotlin.Unit
            }
            11 -> return run {
                var initialDate = LocalDate.now()
                val dueDate = ((secondCapture) as ManagerKeyCustomerDto).expected_sign_date
                // Any failure to parse expected_sign_date as an ISO date is swallowed, and today
                // stays the start date.
                runCatching { LocalDate.parse(dueDate) }.getOrNull()?.let { initialDate = it }
                // The second argument is 0 here and 1 in case 12. Apart from the source field,
                // that is the only difference between the two branches.
                val listener = DateChangeListener(thirdCapture as DraftUpdateLambda, 0)
                val year = initialDate.year
                // DatePickerDialog takes a zero-based month, so March (monthValue 3) is passed as
                // 2.
                val month = initialDate.monthValue - 1
                val day = initialDate.dayOfMonth
                android.app.DatePickerDialog(firstCapture as android.content.Context, listener, year, month, day).show()
                kotlin.Unit
            }
            12 -> return run {
                var initialDate = LocalDate.now()
                // Same steps as case 11, but the start date comes from resolve_by.
                val dueDate = ((secondCapture) as ManagerRecordingDto).resolve_by
                runCatching { LocalDate.parse(dueDate) }.getOrNull()?.let { initialDate = it }
                val listener = DateChangeListener(thirdCapture as DraftUpdateLambda, 1)
                val year = initialDate.year
                val month = initialDate.monthValue - 1
                val day = initialDate.dayOfMonth
                android.app.DatePickerDialog(firstCapture as android.content.Context, listener, year, month, day).show()
                kotlin.Unit
            }
            13 -> return run {
                ((firstCapture) as androidx.compose.runtime.MutableState<Boolean>).value = false
                // The menu flag is already cleared on both paths. With no camera callback, a short
                // toast is shown using the third capture as context.
                val camera = secondCapture as (() -> Unit)?
                if (camera != null) camera.invoke() else android.widget.Toast.makeText(thirdCapture as android.content.Context, "当前页面不支持拍照", android.widget.Toast.LENGTH_SHORT).show()
                kotlin.Unit
            }
            14 -> return run {
                val options = (secondCapture) as List<String>
                // A value missing from the options gives indexOf -1, which coerceAtLeast turns
                // into 0, so the first option is preselected.
                val index = options.indexOf(thirdCapture as String).coerceAtLeast(0)
                ((firstCapture) as androidx.compose.runtime.MutableState<Pair<List<String>, Int>?>).value = options to index
                kotlin.Unit
            }
            15 -> return run {
                val modelId = ((thirdCapture) as ProductModelDto).id
                ((firstCapture) as androidx.compose.runtime.MutableState<Int?>).value = modelId
                ((secondCapture) as androidx.compose.runtime.MutableState<Boolean>).value = false
                kotlin.Unit
            }
            16 -> return run {
                val payload = HashMap<String, Any?>()
                // Copies only the keys listed in choiceFields. A key absent from the source map
                // still gets an entry, set to null.
                choiceFields.forEach { choice ->
                    payload[choice.key] = (thirdCapture as Map<String, Any?>)[choice.key]
                }
                // unload_position is trimmed and a blank value becomes null. It is written after
                // the loop, so it overrides any choiceFields entry with the same key.
                payload["unload_position"] = ((firstCapture) as androidx.compose.runtime.MutableState<String>).value.trim().ifBlank { null }
                @Suppress("UNCHECKED_CAST")
                (secondCapture as (Map<String, Any?>) -> Unit).invoke(payload)
                kotlin.Unit
            }
            17 -> return run {
                // If b is null, the certificate list passes through unchanged. Otherwise a
                // non-null result from y replaces it. Every element is then cast to
                // X509Certificate, so any other certificate type throws ClassCastException.
                val delegate = (firstCapture as K6.g_2).b
                var certs = (secondCapture) as List<Certificate>
                if (delegate != null) {
                    delegate.y(certs, thirdCapture as String)?.let { certs = it }
                }
                certs.map { it as X509Certificate }
            }
            18 -> return run {
                val current = (secondCapture) as String?
                val selector = (thirdCapture) as String?
                val next = selector.takeIf { it != current }
                @Suppress("UNCHECKED_CAST")
                (firstCapture as ((String?) -> Unit)).invoke(next)
                kotlin.Unit
            }
            19 -> return run {
                // The option's key goes to the first callback before the third capture runs.
                val option = (secondCapture) as SortOption
                @Suppress("UNCHECKED_CAST")
                (firstCapture as ((String) -> Unit)).invoke(option.key)
                (thirdCapture as (() -> Unit)).invoke()
                kotlin.Unit
            }
            20 -> return run {
                ((firstCapture) as MutableState<String?>).value = secondCapture as String
                (thirdCapture as c.g_2).e0("image/*")
                Unit
            }
            // Cases 21 to 24 only cast and delegate, and return what those functions return.
            21 -> return app.order.ui.pickHole(firstCapture as androidx.compose.runtime.MutableState<Boolean>, secondCapture as DraftPieceForm, thirdCapture as PrefillHoleDto)
            22 -> return app.order.compose.selectScope(firstCapture as MutableState<Boolean>, secondCapture as OrderListViewModel, thirdCapture as SalesRoleOption)
            23 -> return app.order.compose.selectMember(firstCapture as MutableState<Boolean>, secondCapture as OrderListViewModel, thirdCapture as SalesUserDto)
            24 -> return app.order.compose.refreshOrders(firstCapture as CoroutineScope, secondCapture as OrderListViewModel, thirdCapture as ClipboardWriter)
            // b is dereferenced with !!, so this branch needs a non-null b and throws
            // NullPointerException otherwise. The result of y is returned as is.
            25 -> return run {
                (firstCapture as K6.g_2).b!!.y(
                    (secondCapture as K6.o_2).a(),
                    (thirdCapture as K6.a_2).i.d
                )
            }
            // The period goes to the callback before the Boolean state is cleared.
            26 -> return run {
                (secondCapture as ((Period) -> Unit)).invoke(thirdCapture as Period)
                app.challenge.STATUS_STYLES
                (firstCapture as androidx.compose.runtime.MutableState<Boolean>).value = false
                kotlin.Unit
            }
            // Here the state is cleared before the callback receives the target's id, the reverse
            // of case 26's order.
            27 -> return run {
                app.challenge.STATUS_STYLES
                (firstCapture as androidx.compose.runtime.MutableState<Boolean>).value = false
                (secondCapture as ((Int?) -> Unit)).invoke(((thirdCapture) as TargetItemDto).id)
                kotlin.Unit
            }
            // Launches ClearCacheCoroutine in the captured scope and returns at once, without
            // waiting for it to finish.
            28 -> return run {
                (secondCapture as CoroutineScope).launch(
                    block = ClearCacheCoroutine(
                        firstCapture as androidx.compose.runtime.MutableState<Long?>,
                        thirdCapture as android.content.Context
                    )
                )
                kotlin.Unit
            }
            else -> return run {
                // Default branch for every switchId not matched above. reload runs only when the
                // sort order actually changes, and the flag is cleared either way.
                val vm = (secondCapture) as PublicSeaViewModel
                val mode = thirdCapture as PublicSeaSortOrder
                if (vm.sortOrder.value != mode) {
                    vm.sortOrder.value = mode
                    vm.reload()
                }
                (firstCapture as MutableState<Boolean>).value = false
                Unit
            }
        }
    }
}
