/*
 * Renders the customer detail screen body from a UiState<CustomerDto> and lays every confirmation
 * dialog and the bottom sheet over it. The main area picks one of four views by state: a spinner
 * while loading, an error message with a reload button, a not-found message with a back button, or
 * a LazyColumn whose items come from OrderLoadedModel. The dialogs and the sheet are driven by
 * MutableState values owned by the caller. Each dialog clears its own value before it calls the
 * view model, so it closes on the next recomposition. Because these values are independent,
 * several dialogs can be shown at once.
 */
package app.customer.form

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PersonOff
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.brisatra.app.data.remote.api.CustomerDto
import com.brisatra.app.data.remote.api.FollowUpDto
import com.brisatra.app.ui.common.UiState

/**
 * Keeps no state of its own. Every MutableState parameter is read and written here and in the
 * helpers it is passed to, so the caller must remember them across recompositions for dialogs and
 * edits to persist.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomerDetailContent(
    padding: PaddingValues,
    sheetState: SheetState,
    uiState: State<UiState<CustomerDto>>,
    viewModel: CustomerFollowUpViewModel,
    customerId: Int,
    navigation: NavController,
    context: Context,
    isLoading: MutableState<Boolean>,
    followUpState: MutableState<Boolean>,
    saveState: MutableState<SaveStatus>,
    nameState: MutableState<Boolean>,
    showDialogState: MutableState<Boolean>,
    phoneState: MutableState<String>,
    emailState: MutableState<String>,
    addressState: MutableState<String>,
    noteState: MutableState<String>,
    onClickActions: c.g_2,
    pageCountState: MutableState<Int?>,
    tagState: MutableState<String>,
    genderState: MutableState<String>,
    followUpDtoState: MutableState<FollowUpDto?>,
    birthdayState: MutableState<String>,
    sourceState: MutableState<String>,
    levelState: MutableState<String>,
    industryState: MutableState<String>,
    companyState: MutableState<String>,
    regionState: MutableState<String>,
    createdAtState: MutableState<String>,
    updatedAtState: MutableState<String>,
    ownerState: MutableState<String>,
    showFollowUpState: MutableState<Boolean>,
    reminderState: MutableState<String>,
    deleteDialogState: MutableState<Boolean>,
    customerDto: CustomerDto
) {
    // The state is read once into s. A value matching none of the four checked subtypes leaves the
    // main area empty, while the dialogs below still render.
    val s = uiState.value
    val loaded = s is UiState.Success
    val err = s is UiState.Error
    val empty = s is UiState.Empty
    if (s is UiState.Loading) {
        Box(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator()
        }
    } else if (err) {
        Box(
            modifier = Modifier.fillMaxSize().padding(padding).padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Icon(
                    imageVector = t0.b_2.g(),
                    contentDescription = null,
                    modifier = Modifier.size(48.dp),
                    tint = MaterialTheme.colorScheme.error
                )
                Spacer(modifier = Modifier.height(12.dp))
                // Reads uiState.value again and casts it to Error, relying on it still being the
                // value that set err above.
                Text(
                    (uiState.value as UiState.Error).message,
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodyLarge
                )
                Spacer(modifier = Modifier.height(16.dp))
                // Retry calls loadCustomer with the same customerId. The view changes only once
                // the view model publishes a new value to uiState.
                Button(onClick = { viewModel.loadCustomer(customerId) }) {
                    Text("重试")
                }
            }
        }
    } else if (empty) {
        Box(
            modifier = Modifier.fillMaxSize().padding(padding).padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Icon(
                    imageVector = Icons.Filled.PersonOff,
                    contentDescription = null,
                    modifier = Modifier.size(48.dp),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant
                )
                Spacer(modifier = Modifier.height(12.dp))
                Text(
                    "客户不存在或已被删除",
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
                Spacer(modifier = Modifier.height(16.dp))
                // Leaves the screen by popping the back stack instead of retrying.
                Button(onClick = { navigation.popBackStack() }) {
                    Text("返回")
                }
            }
        }
    } else if (loaded) {
        // dto is the customer carried by the Success state and feeds the list. The bottom sheet
        // further down uses the customerDto parameter instead.
        val dto = (uiState.value as UiState.Success<CustomerDto>).data
        // The 80 dp bottom content padding lets the last items scroll clear of anything drawn over
        // the list's bottom edge.
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(bottom = 80.dp),
            content = OrderLoadedModel(
                dto,
                viewModel,
                context,
                navigation,
                customerId,
                isLoading,
                followUpState,
                saveState,
                nameState,
                showDialogState,
                phoneState,
                emailState,
                addressState,
                noteState,
                onClickActions,
                pageCountState,
                tagState,
                genderState,
                followUpDtoState,
                birthdayState,
                sourceState,
                levelState,
                industryState,
                companyState,
                regionState,
                createdAtState,
                updatedAtState,
                ownerState
            )
        )
    }
    // Dialogs are evaluated after the main area and regardless of its state, so they can appear
    // even while loading or after an error.
    val currentFollowUp = followUpDtoState.value
    if (currentFollowUp != null) {
        // remember keeps one lambda instance across recompositions. It captures the MutableState
        // object rather than its value, so it still clears whatever the state currently holds.
        val onDismiss = remember { { followUpDtoState.value = null } }
        // A non-null follow-up opens its detail dialog. Dismissing sets the state back to null,
        // which drops the dialog on the next recomposition.
        FollowUpDetailDialog(currentFollowUp, onDismiss, customerId)
    }
    // This flag controls the customer deletion prompt. Confirming closes it first and then calls
    // deleteCustomer with customerId, while cancelling or dismissing only closes it.
    if (showFollowUpState.value) {
        val onDismiss = remember { { showFollowUpState.value = false } }
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(onClick = {
                    showFollowUpState.value = false
                    viewModel.deleteCustomer(customerId)
                }) {
                    Text("确定")
                }
            },
            dismissButton = {
                TextButton(onClick = { showFollowUpState.value = false }) {
                    Text("取消")
                }
            },
            title = { Text("删除客户") },
            text = { Text("确定要删除该客户吗？") }
        )
    }
    // Transfer prompt. reminderState.value is read at click time, so whatever it holds when the
    // user confirms is what assignCustomer receives.
    if (showDialogState.value) {
        val onDismiss = remember { { showDialogState.value = false } }
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(onClick = {
                    showDialogState.value = false
                    viewModel.assignCustomer(customerId, reminderState.value)
                }) {
                    Text("确定")
                }
            },
            dismissButton = {
                TextButton(onClick = { showDialogState.value = false }) {
                    Text("取消")
                }
            },
            title = { Text("转移客户") },
            text = { Text("确定要转移该客户吗？") }
        )
    }
    // pageCountState holds the id of the record awaiting deletion, and null means no prompt. For
    // example, a value of 7 shows the prompt with #7, and confirming calls
    // deleteFollowUp(customerId, 7).
    val currentTarget = pageCountState.value
    if (currentTarget != null) {
        val onDismiss = remember { { pageCountState.value = null } }
        // The click handler uses the captured currentTarget, so the id survives pageCountState
        // being reset to null just before deleteFollowUp is called.
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(onClick = {
                    pageCountState.value = null
                    viewModel.deleteFollowUp(customerId, currentTarget)
                }) {
                    Text("确定")
                }
            },
            dismissButton = {
                TextButton(onClick = { pageCountState.value = null }) {
                    Text("取消")
                }
            },
            title = { Text("删除记录") },
            text = { Text("确定要删除记录 #$currentTarget 吗？") }
        )
    }
    // The bottom sheet stays open while a sheet mode other than NONE is selected
    val showDeleteDialog = saveState.value
    // Dismissing the sheet resets the mode to NONE and also clears deleteDialogState, so both
    // start cleared the next time the sheet opens.
    if (showDeleteDialog != SaveStatus.NONE) {
        ModalBottomSheet(
            onDismissRequest = {
                saveState.value = SaveStatus.NONE
                deleteDialogState.value = false
            },
            sheetState = sheetState
        ) {
            // Receives saveState and deleteDialogState, the same objects this function checks, so
            // any change it makes to them decides whether the sheet stays shown.
            CustomerSheetContent(
                customerId,
                viewModel,
                context,
                customerDto,
                saveState,
                followUpState,
                deleteDialogState,
                createdAtState,
                updatedAtState
            )
        }
    }
}
