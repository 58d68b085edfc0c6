package app.ui.community

import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.SelectableChipColors
import androidx.compose.runtime.Composable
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
