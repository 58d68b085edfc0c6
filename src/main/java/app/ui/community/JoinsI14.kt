package app.ui.community

import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.SelectableChipColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** FilterChipDefaults.filterChipColors in the form the day chips call it: container, label, selected container, selected label (packed colours). */
object K1_2 {
    @Composable
    @JvmStatic
    fun b(containerColor: Long, labelColor: Long, selectedContainerColor: Long, selectedLabelColor: Long): SelectableChipColors =
        FilterChipDefaults.filterChipColors(
            containerColor = Color(containerColor.toULong()),
            labelColor = Color(labelColor.toULong()),
            selectedContainerColor = Color(selectedContainerColor.toULong()),
            selectedLabelColor = Color(selectedLabelColor.toULong())
        )
}

/** material3's Icon under the name ActionButtons calls it (the arguments of [x0.Z1_2.a]). */
fun ActionIcon(icon: Any, contentDescription: String?, modifier: Modifier?, tint: Any?, composer: Composer, changed: Int, mask: Int) =
    x0.Z1_2.a(icon, contentDescription, modifier, tint, composer, changed, mask)
