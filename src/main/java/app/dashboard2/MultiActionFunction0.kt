/*
 * Runs one of several click or effect actions, chosen by variant, over five untyped captured
 * slots. Each typed secondary constructor puts its arguments into the receiver, argument, first,
 * second and third slots in a fixed order and sets the variant, and the matching branch of invoke
 * casts the slots back to those types, so any change to a constructor's slot order must be
 * mirrored in its branch. Form branches check input in a set order and then either write one error
 * message into a state or call the supplied callback; the others update Compose state or launch a
 * coroutine.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dashboard2

import android.content.Context
import androidx.compose.material3.DatePickerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupLayout
import androidx.compose.ui.window.PopupProperties
import androidx.lifecycle.viewModelScope
import app.aftersale.ui.ActionLambda3
import app.aftersale.ui.AfterSaleViewModel
import app.aftersale.ui.SubmitUnfinishedAction
import app.finance.ApproveRecordContinuation
import app.finance.AuditSubmitContinuation
import app.finance.AuditViewModel
import app.finance.FinancePaymentAuditViewModel
import app.finance.LoginPromptContent
import app.nav.NavigationController
import app.profile.ClearIdentityCoroutine
import app.profile.ProfileViewModel
import app.challenge.Period
import com.brisatra.app.data.remote.api.AuditPaymentDto
import com.brisatra.app.data.remote.api.OrderDto
import com.brisatra.app.data.remote.api.SheetAuditDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// Click and effect handlers; [variant] picks which one runs over the captured values.
internal class MultiActionFunction0(
    private val receiver: Any?,
    private val argument: Any?,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val variant: Int
) : () -> Unit {

    /**
     * Password form: confirmPassword goes to receiver, onSubmit to argument, and oldPassword,
     * error and newPassword to first, second and third, as variant 6 reads them.
     */
    constructor(
        onSubmit: (String, String) -> Unit,
        oldPassword: MutableState<String>,
        error: MutableState<String?>,
        newPassword: MutableState<String>,
        confirmPassword: MutableState<String>
    ) : this(confirmPassword, onSubmit, oldPassword, error, newPassword, 6)

    /**
     * Logout confirmation: the scope is the receiver and the view model the argument, while
     * showDialog, context and navController fill first to third for variant 7.
     */
    constructor(
        scope: CoroutineScope,
        showDialog: MutableState<Boolean>,
        viewModel: ProfileViewModel,
        context: Context,
        navController: NavigationController
    ) : this(scope, viewModel, showDialog, context, navController, 7)

    /**
     * Photo editor: mode and showEditor go to first and second, while configPhotos lands in third,
     * as variant 4 expects.
     */
    constructor(
        contractPhotos: SnapshotStateList<String>,
        order: OrderDto,
        configPhotos: SnapshotStateList<String>,
        mode: MutableState<String>,
        showEditor: MutableState<Boolean>
    ) : this(contractPhotos, order, mode, showEditor, configPhotos, 4)

    /**
     * Takes argument last but forwards it to the second slot; the caller picks the variant, and
     * only first, second and third are typed as states.
     */
    constructor(
        receiver: Any?,
        first: MutableState<*>,
        second: MutableState<*>,
        third: MutableState<*>,
        argument: Any?,
        variant: Int
    ) : this(receiver, argument, first, second, third, variant)

    override fun invoke() {
        when (variant) {
            0 -> pickCustomRange(receiver, argument, first, second, third)
            // Forwards the four slots to PopupLayout.updateParameters, an internal member, which
            // is why the file suppresses the visibility checks.
            1 -> { (receiver as PopupLayout).updateParameters(argument as (() -> Unit)?, first as PopupProperties, second as String, third as LayoutDirection) }
            2 -> approvePayment(receiver, argument, first, second, third)
            3 -> approveSheet(receiver, argument, first, second, third)
            4 -> {
                // Both lists are cleared before they are filled, so the editor shows only this
                // order's photos; a null photo list leaves its state empty.
                val contractPhotos = receiver as SnapshotStateList<String>
                contractPhotos.clear()
                val order = argument as OrderDto
                order.contract_photos?.let { contractPhotos.addAll(it) }
                val configPhotos = third as SnapshotStateList<String>
                configPhotos.clear()
                order.config_photos?.let { configPhotos.addAll(it) }
                (first as MutableState<String>).value = "edit"
                (second as MutableState<Boolean>).value = true
            }
            5 -> {
                // Parses the trimmed text as a double: " 12.5 " gives 12.5, while "abc" or ""
                // gives null and is rejected below.
                val value = (first as MutableState<String>).value.trim().toDoubleOrNull()
                val selectedUserId = second as MutableState<Int>
                val selectionError = third as MutableState<String?>
                val selectedUser = selectedUserId.value
                // The salesperson is checked first, so with no user and a bad amount only the
                // salesperson message appears; an id of zero or below counts as no selection.
                if (selectedUser <= 0) {
                    selectionError.value = "请选择销售员"
                } else if (value == null || value <= 0.0) {
                    selectionError.value = "请输入有效金额"
                } else {
                    (receiver as (Int, Period?, Double) -> Unit).invoke(selectedUserId.value, (argument as MutableState<Period?>).value, value)
                }
            }
            6 -> {
                val oldPassword = first as MutableState<String>
                val error = second as MutableState<String?>
                val newPassword = third as MutableState<String>
                // Checks stop at the first failure and write only that message: blank old
                // password, then a new one shorter than 6, then a new one differing from the
                // confirmation in receiver. For example, "12345" fails on length even if both
                // entries match.
                if (oldPassword.value.isBlank()) {
                    error.value = "请输入原密码"
                } else if (newPassword.value.length < 6) {
                    error.value = "新密码至少6位"
                } else if (newPassword.value != (receiver as MutableState<String>).value) {
                    error.value = "两次输入的密码不一致"
                } else {
                    (argument as (String, String) -> Unit).invoke(oldPassword.value, newPassword.value)
                }
            }
            // The dialog flag is cleared synchronously, before the identity-clearing coroutine is
            // launched on the given scope.
            7 -> {
                (first as MutableState<Boolean>).value = false
                (receiver as CoroutineScope).launch(block = ClearIdentityCoroutine(argument as ProfileViewModel, second as Context, third as NavigationController))
            }
            else -> {
                (first as MutableState<Boolean>).value = false
                // This branch handles any variant not matched above. First is closed before
                // validation, so the dialog hides even when the blank-reason error is then set.
                val type = (second as MutableState<String>).value
                val reason = (third as MutableState<String>).value
                val onDone = ActionLambda3(argument as () -> Unit, 0)
                val viewModel = receiver as AfterSaleViewModel
                // Only a non-blank reason launches the submission; a blank one just writes the
                // message to the view model's errorMessage.
                if (reason.isBlank()) {
                    viewModel.errorMessage.value = "请填写未完工原因"
                } else {
                    viewModel.viewModelScope.launch(block = SubmitUnfinishedAction(viewModel, type, reason, onDone))
                }
            }
        }
    }
}
