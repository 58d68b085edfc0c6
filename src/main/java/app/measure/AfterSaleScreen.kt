/*
 * Lays out the after-sale edit form and the after-sale ticket screen in Compose, using state
 * passed in by the caller. AfterSaleEditForm binds each field straight to a MutableState, so edits
 * land in the caller's state. AfterSaleScreen renders a ticket only once it holds a successful
 * result, and wires a refresh callback plus four callbacks that only raise dialog flags.
 */
package app.measure

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.aftersale.ui.AfterSaleViewModel
import app.camera.OptionalValue
import app.camera.RegionAddressField
import app.camera.SuccessResult
import app.detail.AfterSaleTicketContent
import com.brisatra.app.data.remote.api.AfterSaleTicketDto

/**
 * The form holds no state of its own: each value is read from, and each edit written to, a passed
 * MutableState, so the caller reads those states to get the entered values.
 */
@Composable
fun AfterSaleEditForm(
    addressState: MutableState<String>,
    provinceState: MutableState<String>,
    cityState: MutableState<String>,
    districtState: MutableState<String>,
    contactState: MutableState<String>,
    phoneState: MutableState<String>,
    remarkState: MutableState<String>,
) {
    Column(
        modifier = Modifier.padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        RegionAddressField(
            addressState.value,
            { picked ->
                provinceState.value = picked.province
                cityState.value = picked.city
                districtState.value = picked.district
                addressState.value = picked.address
            },
            { Text("地址") },
            province = provinceState.value,
            city = cityState.value,
            district = districtState.value,
        )
        // Contact and phone share the 14sp MeasureTextColor style and stay single-line;
        // onValueChange stores input unfiltered, so the phone field accepts any text.
        OutlinedTextField(
            value = contactState.value,
            onValueChange = { contactState.value = it },
            modifier = Modifier.fillMaxWidth(),
            textStyle = LocalTextStyle.current.copy(color = MeasureTextColor, fontSize = 14.sp),
            placeholder = { Text("联系人") },
            singleLine = true,
        )
        OutlinedTextField(
            value = phoneState.value,
            onValueChange = { phoneState.value = it },
            modifier = Modifier.fillMaxWidth(),
            textStyle = LocalTextStyle.current.copy(color = MeasureTextColor, fontSize = 14.sp),
            placeholder = { Text("联系电话") },
            singleLine = true,
        )
        // Unlike the fields above, the remark field is multi-line, showing between two and four
        // lines.
        OutlinedTextField(
            value = remarkState.value,
            onValueChange = { remarkState.value = it },
            modifier = Modifier.fillMaxWidth(),
            textStyle = LocalTextStyle.current.copy(color = MeasureTextColor, fontSize = 14.sp),
            placeholder = { Text("备注") },
            singleLine = false,
            maxLines = 4,
            minLines = 2,
        )
    }
}

/**
 * Each dialog callback only sets its flag to true; nothing here shows a dialog or resets a flag.
 */
@Composable
fun AfterSaleScreen(
    ticketState: State<OptionalValue<AfterSaleTicketDto>?>,
    loadingState: State<Boolean>,
    viewModel: AfterSaleViewModel,
    firstDialogState: MutableState<Boolean>,
    secondDialogState: MutableState<Boolean>,
    thirdDialogState: MutableState<Boolean>,
    fourthDialogState: MutableState<Boolean>,
) {
    // Only a loaded ticket is rendered; other states show nothing here.
    val state = ticketState.value
    if (state is SuccessResult) {
        // The arguments are positional, so their order must match AfterSaleTicketContent's
        // parameters: the ticket, the loading flag, refresh, then the four dialog openers.
        AfterSaleTicketContent(
            state.data,
            loadingState.value,
            { viewModel.refresh() },
            { firstDialogState.value = true },
            { secondDialogState.value = true },
            { thirdDialogState.value = true },
            { fourthDialogState.value = true },
        )
    }
}
