/*
 * Draws the address section of a customer form: region, street, community, building number, map
 * location and customer level. Each field is bound to a MutableState that the caller owns. The
 * class keeps no state of its own, and every edit writes straight into those states. Because the
 * body reads their values during composition, Compose redraws the card when any of them changes.
 */
package app.customer.form

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.camera.LocationPicker
import app.camera.RegionPicker
import app.measure.TextSplitHandler

// 地址信息：地区（省/市/区）、街道、小区、楼栋门牌号、经纬度、客户级别。
internal class AddressInfoCard(
    private val regionState: MutableState<String>,
    private val provinceState: MutableState<String>,
    private val cityState: MutableState<String>,
    private val districtState: MutableState<String>,
    private val streetState: MutableState<String>,
    private val communityState: MutableState<String>,
    private val buildingNoState: MutableState<String>,
    private val addressLookup: CustomerFollowUpViewModel,
    private val latitudeState: MutableState<Double?>,
    private val longitudeState: MutableState<Double?>,
    private val levelState: MutableState<String>,
    private val levelOptions: MutableState<String?>,
) {
    @Composable
    operator fun invoke(scope: CardScope) {
        // remember has no keys, so the TextSplitHandler built from the region state, the three
        // part states and 3 is created once and kept across recompositions, even if the card is
        // recomposed.
        RegionPicker(
            region = regionState.value,
            allLabels = NotificationState.regionLabels,
            provinceLabel = provinceState.value,
            cityLabel = cityState.value,
            districtLabel = districtState.value,
            onRegionChange = remember { TextSplitHandler(regionState, provinceState, cityState, districtState, 3) },
        )
        HorizontalDivider()
        InputFieldRow("街道", streetState.value, hint = "请输入街道", onChange = { streetState.value = it })
        HorizontalDivider()
        InputFieldRow("小区", communityState.value, hint = "请输入小区", onChange = { communityState.value = it })
        HorizontalDivider()
        InputFieldRow(
            label = "楼栋门牌号",
            value = buildingNoState.value,
            hint = "请输入楼栋门牌号",
            onChange = { buildingNoState.value = it },
        )
        // Reading communityState here makes the button appear as soon as the community text is
        // non-blank, and disappear again when the text is cleared or becomes only whitespace.
        if (communityState.value.isNotBlank()) {
            // 仅在填写小区后展示按钮。
            Button(onClick = CommunityButtonAction(addressLookup, communityState)) { Text("自动编号") }
        }
        HorizontalDivider()
        // Latitude and longitude are nullable, and the picker receives them exactly as stored.
        LocationPicker(
            lat = latitudeState.value,
            lng = longitudeState.value,
            onLocationChange = LocationChangeLambda(1, latitudeState, longitudeState, addressLookup),
            modifier = Modifier.padding(vertical = 4.dp),
        )
        HorizontalDivider()
        // Tapping does not change levelState, which is only displayed; it writes the fixed key
        // "__level__" into levelOptions.
        SelectableFieldRow("客户级别", levelState.value) { levelOptions.value = "__level__" }
    }
}
