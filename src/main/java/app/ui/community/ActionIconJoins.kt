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

/** material3's Icon under the name OrderActionContent's icon labels call it. */
fun ActionButtonKt.a(icon: Any, contentDescription: String?, modifier: Modifier?, tint: Any?, composer: Composer, changed: Int, mask: Int) =
    ActionIcon(icon, contentDescription, modifier, tint, composer, changed, mask)

/** ButtonDefaults.outlinedButtonColors as the order action bar's cancel button takes it: container and content colour, the mask's set bits (0 to 3) leaving a colour at its default. */
fun x0.U_2.e(containerColor: Any?, contentColor: Any?, composer: Composer, default: Int): androidx.compose.material3.ButtonColors {
    fun given(index: Int, packed: Any?) = if (default and (1 shl index) != 0) Color.Unspecified else x0.color(packed)
    val colors: @Composable () -> androidx.compose.material3.ButtonColors = {
        androidx.compose.material3.ButtonDefaults.outlinedButtonColors(given(0, containerColor), given(1, contentColor))
    }
    @Suppress("UNCHECKED_CAST")
    return (colors as (Composer, Int) -> androidx.compose.material3.ButtonColors).invoke(composer, 1)
}

/** material3's Icon called as ActionButton with its description as label (OrderFormFields): the tint, when none is given, the content colour. */
fun ActionButton(icon: Any, label: String?, modifier: Modifier? = null, tint: Any? = null, composer: Composer, changed: Int) =
    x0.Z1_2.a(icon, label, modifier, tint, composer, changed, if (tint == null) 8 else 0)

/** material3's CircularProgressIndicator in the form the after-sale form's search spinner (SectionContentLambda kind 17) calls it: the arguments of [x0.k3_2.a]. */
object ProgressIndicator {
    @JvmStatic
    fun Indicator(modifier: Modifier?, color: Any?, strokeWidth: Float, trackColor: Any?, strokeCap: Int, composer: Composer, changed: Int, default: Int) =
        x0.k3_2.a(modifier, color, strokeWidth, trackColor, strokeCap, composer, changed, default)
}
