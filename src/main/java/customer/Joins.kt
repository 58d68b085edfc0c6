// Joins the customer-create screen's loaders (app/ui/callanalysis/ComposeScreens.kt) to the first commit's jobs in app.customer2.
package customer

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavHostController
import app.customer.StageRepository
import app.customer.TagRepository
import app.customer2.CustomerCreateCallbacks
import app.customer2.CustomerCreateState
import app.customer2.LoadBuildingsJob
import app.customer2.PrefillCommunityJob

/** The stage chips' options, the first one chosen while none is. */
suspend fun prefillCommunity(repository: StageRepository, options: MutableState<List<String>>, selected: MutableState<String>) =
    PrefillCommunityJob(repository, options, selected).prefill()

/** The source options, loaded on entry and again on each retry (the retry flag flips). */
suspend fun loadBuildings(repository: TagRepository, retry: MutableState<Boolean>, options: MutableState<List<String>>, error: MutableState<String?>) =
    LoadBuildingsJob(repository, mutableStateOf(if (retry.value) 1 else 0), options, error).load()

/** A saved customer opens its detail page in place of the form. */
@Suppress("UNUSED_PARAMETER")
fun observeCreateState(navController: NavHostController, viewModel: CustomerCreateCallbacks, state: State<CustomerCreateState>) {
    val current = state.value
    if (current is CustomerCreateState.Success) {
        navController.navigate("customer/${current.customer.id}") { popUpTo("customer/create") { inclusive = true } }
    }
}
