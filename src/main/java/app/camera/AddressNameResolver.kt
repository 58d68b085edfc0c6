/*
 * Turns the chosen province, city and district indices into names and passes them to
 * onAddressSelected when called. Only the province index is read live from state; the other two
 * are fixed when the object is built.
 */
package app.camera

import androidx.compose.runtime.MutableState
import com.brisatra.app.ui.common.City
import com.brisatra.app.ui.common.District
import com.brisatra.app.ui.common.Province

private class AddressNameResolver(
    private val provinces: List<Province>,
    private val cities: List<City>,
    private val cityIndex: Int,
    private val districts: List<District>,
    private val districtIndex: Int,
    private val onAddressSelected: (String, String, String) -> Unit,
    private val provinceIndex: MutableState<Int>,
) : () -> Unit {

    override fun invoke() {
        val p = provinceIndex.value
        // Any out-of-range index, e.g. -1, gives an empty name instead of throwing.
        val province = provinces.getOrNull(p)?.name ?: ""
        val city = cities.getOrNull(cityIndex)?.name ?: ""
        val district = districts.getOrNull(districtIndex)?.name ?: ""
        onAddressSelected(province, city, district)
    }
}
