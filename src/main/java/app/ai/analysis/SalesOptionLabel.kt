/*
 * Shows a sales option's real name, falling back to "#" plus its id when the name is null, so an
 * option with id 42 and no name reads "#42". Kinds 0 and 1 use the shared text color; any other
 * kind keeps the Text default.
 */
package app.ai.analysis

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.brisatra.app.data.remote.api.AiSalesOption

/** Label for a sales option in a picker. */
internal class SalesOptionLabel(
    private val option: AiSalesOption,
    private val kind: Int,
) {
    @Composable
    fun Content() {
        when (kind) {
            0 -> Text(
                text = option.real_name ?: "#${option.id}",
                color = WidgetsKt.textColor
            )

            1 -> Text(
                text = option.real_name ?: "#${option.id}",
                color = WidgetsKt.textColor
            )

            else -> Text(text = option.real_name ?: "#${option.id}")
        }
    }
}
