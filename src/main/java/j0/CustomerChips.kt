// The R8 name j0.u_2 that CustomerComponents.kt builds: the restart of FilterChips (kind 17).
package j0

import androidx.compose.runtime.Composer
import app.customer.form.FilterChips
import app.customer.form.FilterOption

class u_2(
    private val selected: FilterOption,
    private val onSelect: (FilterOption) -> Unit,
    private val changed: Int,
    @Suppress("unused") private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) = FilterChips(selected, onSelect, composer, changed or 1)
}
