package app.customer2

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import app.customer.form.BuildingMatchLoader
import app.customer.form.CreateBuildingLambda
import app.customer.form.CustomerFollowUpViewModel
import kotlinx.coroutines.CoroutineScope

// Joins: the customer form's labels call Material's Text and Icon in their plain composable form.

/** Material's Text, as the form's labels call it. */
@Composable
internal fun x0.g5_2.b(text: String, fontWeight: FontWeight? = null) = Text(text, fontWeight = fontWeight)

/** Material's Icon, as the back label calls it. */
@Composable
internal fun x0.Z1_2.a(imageVector: ImageVector, contentDescription: String?) = Icon(imageVector, contentDescription)

/**
 * LocationUpdateHandler's view model (an R8 name): the follow-up view model, whose loadNearbyBuildings and createBuilding its
 * two kinds launch inlined, as BuildingFilterLambda's kinds call them.
 */
internal typealias BatchAssignCallback = CustomerFollowUpViewModel

/** loadNearbyBuildings' coroutine: the buildings matched at the position. */
internal fun SyncLocationCoroutine(viewModel: CustomerFollowUpViewModel, latitude: Double, longitude: Double): suspend CoroutineScope.() -> Unit =
    { BuildingMatchLoader(viewModel, latitude, longitude).load() }

/** createBuilding's coroutine: the building added in the community, at the position when both coordinates are known. */
internal fun BuildingCreateCoroutine(community: String, building: String, latitude: Double?, longitude: Double?, viewModel: CustomerFollowUpViewModel): suspend CoroutineScope.() -> Unit =
    { CreateBuildingLambda(community, building, latitude, longitude, viewModel)() }
