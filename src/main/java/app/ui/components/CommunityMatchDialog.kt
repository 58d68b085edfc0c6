package app.ui.components

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import app.customer.form.BuildingFilterLambda
import app.customer.form.CustomerFollowUpViewModel
import app.ui.community.CommunityMatchSection
import com.brisatra.app.data.remote.api.CommunityMatchDto

/**
 * The edit screen's community match dialog around the first commit's CommunityMatchSection: the matches' buildings as
 * chips (a chip chooses its community's match, [onSelect]) and a new building added to the community by the first
 * commit's BuildingFilterLambda 0 at the customer's saved position (the screen's view model, whose nearby match then
 * lists it).
 */
@Composable
fun CommunityMatchDialog(
    loading: Boolean,
    matches: List<CommunityMatchDto>,
    keyword: String,
    hasUnknownDistance: Boolean,
    onSelect: (CommunityMatchDto) -> Unit,
    onSearchDetail: () -> Unit,
    onDismiss: () -> Unit,
    viewModel: CustomerFollowUpViewModel = hiltViewModel()
) {
    val customer = viewModel.uiState.value.value
    val latitude = remember { mutableStateOf(customer?.latitude) }
    val longitude = remember { mutableStateOf(customer?.longitude) }
    val newBuildingName = remember { mutableStateOf("") }
    val addBuilding = remember { BuildingFilterLambda(0, latitude, longitude, viewModel) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("匹配小区") },
        text = {
            CommunityMatchSection(loading, matches, hasUnknownDistance, keyword,
                { building -> matches.firstOrNull { building in it.buildings }?.let(onSelect) }, addBuilding, newBuildingName)
        },
        confirmButton = { TextButton(onClick = onDismiss) { Text("关闭") } }
    )
}
