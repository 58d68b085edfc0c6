/*
 * Packs many UI event handlers into one zero-argument callback, where the kind picks a branch and
 * each branch casts the four untyped slots to the types it needs. Branches write Compose state,
 * navigate, show toasts, or launch coroutines on a view-model scope or a passed CoroutineScope.
 * The slots mean something different for each kind. Callers must fill them in the order the branch
 * casts them, or invoke throws ClassCastException. The secondary constructor fills the slots for
 * the after-sale submit branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.runtime.ExperimentalComposeApi::class, androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
package app.ui.actions

import android.content.Context
import android.support.v4.media.session.K
import app.measure.setVisible
import app.ui.community.c
import b0.c
import b0.v
import x.k
import x0.F
import x0.a
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.aftersale.ui.AfterSaleDoneAction
import app.aftersale.ui.AfterSaleSubmitCoroutine
import app.aftersale.ui.AfterSaleViewModel
import app.customer.overview.CustomerClaimCoroutine
import app.customer.overview.PublicSeaViewModel
import app.finance.ResetIdentityCoroutine
import app.finance.TrendState
import app.measure.MeasureFormKt
import app.measure.SourcePick
import app.notification.MarkReadContinuation
import app.notification.MessageItem
import app.notification.NotificationViewModel
import app.order.ui.OrderDetailUiState
import app.stats.LoadStatsCoroutine
import app.stats.StatsViewModel
import app.ui.sales.NavRouteAction
import app.ui.helpers.ResultCallback
import app.ui.session.LogoutNavigationTask
import app.ui.session.SessionViewModel
import com.brisatra.app.data.remote.api.AfterSaleFeeItem
import com.brisatra.app.data.remote.api.CustomerDto
import com.brisatra.app.data.remote.api.MeasurePhotoDto
import java.util.Locale
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class MultiStepAction(
    @JvmField val primary: Any?,
    @JvmField val quaternary: Any?,
    @JvmField val secondary: Any?,
    @JvmField val tertiary: Any?,
    @JvmField val kind: Int,
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * The primary constructor takes primary, quaternary, secondary, tertiary in that order. So
     * viewModel becomes primary, onDone becomes quaternary, feeRows becomes secondary and solution
     * becomes tertiary for kind 10.
     */
    constructor(
        viewModel: AfterSaleViewModel,
        feeRows: MutableState<List<Pair<String, String>>>,
        solution: MutableState<String>,
        onDone: () -> Unit,
    ) : this(viewModel, onDone, feeRows, solution, 10)

    override fun invoke(): Any? = when (kind) {
        0 -> {
            val target = primary as ComposeDialog
            target.updateParameters(
                quaternary as () -> Unit,
                secondary as NotificationStats,
                tertiary as B1.l_2,
            )
            Unit
        }
        // Clears the flag first, then removes the stored identity with apply(), which updates
        // memory at once but writes asynchronously. Only then is the reset coroutine launched with
        // a navigation action built from the controller.
        1 -> {
            (secondary as MutableState<Boolean>).value = false
            val context = primary as Context
            context.getSharedPreferences("identity_prefs", Context.MODE_PRIVATE)
                .edit().remove("selected_identity").apply()
            val navController = tertiary as NavController
            val refresh = NavRouteAction(navController, 28)
            val viewModel = quaternary as TrendState
            viewModel.viewModelScope.launch(block = ResetIdentityCoroutine(viewModel, refresh, null))
            Unit
        }
        // The state in quaternary is cleared before the picked slot name is stored and the capture
        // screen opens.
        2 -> {
            (quaternary as MutableState<Any?>).value = null
            val slot = (primary as SourcePick).slot
            (tertiary as MutableState<String>).value = slot
            (secondary as NavController).navigate("camera/capture/hole")
            Unit
        }
        3 -> {
            MeasureFormKt.setVisible(primary as MutableState<Boolean>, false)
            val roomId = (tertiary as MutableState<Int?>).value
            // Without a selected room id, only a short toast appears and nothing navigates; the
            // visibility flag is cleared in both cases.
            if (roomId == null) {
                Toast.makeText(
                    quaternary as Context,
                    "\u8bf7\u5148\u9009\u62e9\u8981\u4e0a\u4f20\u7684\u623f\u95f4",
                    Toast.LENGTH_SHORT,
                ).show()
            } else {
                (secondary as NavController).navigate("camera/capture/room")
            }
            Unit
        }
        4 -> {
            val photo = primary as MeasurePhotoDto
            val photoId = photo.id
            // The callback gets the id as Int and the trimmed note only when the photo has an id.
            // The state in tertiary is cleared either way, so a photo with a null id just closes.
            if (photoId != null) {
                val note = (secondary as MutableState<String>).value.trim()
                (quaternary as (Int, String) -> Unit).invoke(photoId.toInt(), note)
            }
            (tertiary as MutableState<Any?>).value = null
            Unit
        }
        5 -> {
            (secondary as MutableState<MeasurePhotoDto?>).value = primary as MeasurePhotoDto
            val route = quaternary as String?
            val defaultRoute = route ?: ""
            (tertiary as MutableState<String>).value = defaultRoute
            Unit
        }
        // Unread messages are marked read in a coroutine that navigation does not wait for.
        // Routing then depends on type: customer types and measure_transfer need a positive
        // targetId, and ai_analysis needs none. For example, customer_lost with targetId 0 falls
        // through to the toast.
        6 -> {
            val item = primary as MessageItem
            if (!item.isRead) {
                val viewModel = quaternary as NotificationViewModel
                val messageId = item.id
                viewModel.viewModelScope.launch(block = MarkReadContinuation(viewModel, messageId, null))
            }
            val type = item.type
            val isOrderMessage = android.support.v4.media.session.b_2.K(type)
            val navController = secondary as NavController
            val targetId = item.targetId
            if (isOrderMessage && targetId != null && targetId > 0) {
                navController.navigate("order/$targetId/timeline")
            } else if (setOf<String?>(
                    "customer_assign",
                    "customer_follow_reminder",
                    "customer_lost",
                    "customer",
                    "follow_up_reminder",
                    "customer_stale_reminder",
                    "public_sea_claim",
                ).contains(type) && targetId != null && targetId > 0
            ) {
                navController.navigate("customer/$targetId")
            } else if (type == "measure_transfer" && targetId != null && targetId > 0) {
                navController.navigate("measure/$targetId")
            } else if (type == "ai_analysis") {
                navController.navigate("ai-analysis")
            } else {
                Toast.makeText(
                    tertiary as Context,
                    "\u8be5\u6d88\u606f\u65e0\u53ef\u8df3\u8f6c\u7684\u76ee\u6807",
                    Toast.LENGTH_SHORT,
                ).show()
            }
            Unit
        }
        // The list is cleared and then refilled, so it ends up empty when the feedback or its
        // screenshots are null. The two state writes follow afterwards.
        7 -> {
            val screenshotUrls = primary as MutableList<String>
            screenshotUrls.clear()
            val feedback = (quaternary as OrderDetailUiState).feedback
            if (feedback != null) {
                val screenshots = feedback.screenshots
                if (screenshots != null) {
                    screenshotUrls.addAll(screenshots)
                }
            }
            (secondary as MutableState<String>).value = "feedback"
            (tertiary as MutableState<Boolean>).value = true
            Unit
        }
        // The result callback is bound to the passed scope and the state in tertiary before the
        // claim coroutine starts on the view-model scope.
        8 -> {
            val customerId = (quaternary as CustomerDto).id
            val snackbarState = tertiary as app.ui.community.S3_2
            val scope = secondary as CoroutineScope
            val onResult = ResultCallback(scope, 29, snackbarState)
            val viewModel = primary as PublicSeaViewModel
            viewModel.viewModelScope.launch(block = CustomerClaimCoroutine(viewModel, customerId, onResult, null))
            Unit
        }
        // The logout task runs in the scope from primary rather than a view-model scope, so
        // cancelling that scope stops it.
        9 -> {
            (quaternary as MutableState<Boolean>).value = false
            val task = LogoutNavigationTask(
                secondary as SessionViewModel,
                tertiary as NavController,
                null,
            )
            (primary as CoroutineScope).launch(block = task)
            Unit
        }
        10 -> {
            val rows = (secondary as MutableState<List<Pair<String, String>>>).value
            val feeDtos = ArrayList<AfterSaleFeeItem>()
            // Rows are dropped when the name is blank, the amount does not parse, or the amount is
            // at most zero. For example, ("Parts ", "12.5") gives AfterSaleFeeItem("Parts", 12.5),
            // while ("", "3") and ("Labor", "abc") are skipped.
            for ((name, amountText) in rows) {
                val amount = amountText.toDoubleOrNull()
                val feeItem = if (name.isNotBlank() && amount != null && amount > 0.0) {
                    val trimmedName = name.trim()
                    AfterSaleFeeItem(trimmedName, amount)
                } else {
                    null
                }
                if (feeItem != null) {
                    feeDtos.add(feeItem)
                }
            }
            val solution = (tertiary as MutableState<String>).value
            val onBack = quaternary as () -> Unit
            val onDone = AfterSaleDoneAction(onBack, 1)
            val viewModel = primary as AfterSaleViewModel
            // A blank solution sets the error message instead of submitting. The cast requires
            // errorMessage to be a MutableStateFlow at runtime.
            if (solution.isBlank()) {
                (viewModel.errorMessage as MutableStateFlow<String?>).value =
                    "\u8bf7\u586b\u5199\u5904\u7406\u65b9\u6848/\u7ed3\u679c"
            } else {
                viewModel.viewModelScope.launch(
                    block = AfterSaleSubmitCoroutine(viewModel, solution, feeDtos, onDone, null),
                )
            }
            Unit
        }
        11 -> {
            val node = quaternary as b0.F_2
            // Rebuild only when either key changed
            if (primary != node.c || secondary != node.v) {
                // The keys are compared with equals, so a new key object that is equal to the old
                // one causes no update.
                node.updateValues(primary, secondary, tertiary as b0.E_2)
            }
            Unit
        }
        // Stats load only when an id is selected, and the range number is truncated by toInt
        // before startDate. The flag in tertiary is cleared in both cases.
        12 -> {
            val selectedId = (primary as MutableState<Int?>).value
            if (selectedId != null) {
                val range = (secondary as MutableState<Number>).value.toInt()
                val viewModel = quaternary as StatsViewModel
                val start = StatsViewModel.startDate(range)
                val end = StatsViewModel.endDate()
                viewModel.viewModelScope.launch(block = LoadStatsCoroutine(viewModel, selectedId, start, end, null))
            }
            (tertiary as MutableState<Boolean>).value = false
            Unit
        }
        // The text stays empty when millis is null or formatting returns null. Unlike the other
        // branches, this one returns the last call's result instead of Unit.
        13 -> {
            var text = ""
            val millis = primary as Long?
            if (millis != null) {
                val skeleton = (secondary as app.ui.community.K0_2).c
                val calendarModel = quaternary as x0.d0_2
                val formatted = x0.v1_2.F(millis, skeleton, tertiary as Locale, calendarModel.a)
                if (formatted != null) {
                    text = formatted
                }
            }
            val selection = x.c_2.k(0, 0)
            A0.s_2.P(v1.v(4, selection, text))
        }
        // Pads year to four digits and month and day to two, so 5, 3, 7 gives "0005-03-07".
        // String.format uses the default locale for the digits.
        14 -> {
            val date = String.format(
                "%04d-%02d-%02d",
                (quaternary as MutableState<Number>).value.toInt(),
                (secondary as MutableState<Number>).value.toInt(),
                (tertiary as MutableState<Number>).value.toInt(),
            )
            (primary as (String) -> Unit).invoke(date)
            Unit
        }
        else -> {
            val selectedState = secondary as MutableState<String>
            val current = selectedState.value
            val option = primary as String
            if (current != option) {
                selectedState.value = option
                (quaternary as (String) -> Unit).invoke(option)
            }
            (tertiary as MutableState<Boolean>).value = false
            Unit
        }
    }
}
