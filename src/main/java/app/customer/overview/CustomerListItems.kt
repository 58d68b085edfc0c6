/*
 * A composable callable whose output is picked by kind. Kind 0 draws a centered footer that
 * compares the number of loaded customers with a total read from selectedState. Any other kind
 * draws a 2 dp accent bar under the tab whose key is the selected TabItem's key, found by its
 * position in customers. Only that second branch reads input, which it treats as the tab row's
 * list of TabPosition.
 */
package app.customer.overview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.colors.AppColors
import app.theme.TabItem
import app.theme.ThemeColors

class CustomerListItems(
    private val customers: List<*>,
    private val selectedState: State<*>,
    private val kind: Int
) {

    // kind 0: loaded-count footer item; otherwise: indicator of the selected tab
    @Composable
    operator fun invoke(input: Any?) {
        when (kind) {
            0 -> {

                // In this branch selectedState must hold a Number; with 20 loaded and 57 in total,
                // the text shows 20 / 57.
                Text(
                    text = "已加载 ${customers.size} / ${(selectedState.value as Number).toInt()} 位客户",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 12.dp),
                    color = AppColors.secondaryText,
                    fontSize = 11.sp,
                    textAlign = TextAlign.Center
                )

            }
            else -> {

                val positions = input as List<TabPosition>

                // indexOf gives -1 for a missing key, so the first tab is used; with keys [a, b,
                // c] and b selected the index is 1.
                val safeIndex = customers.indexOf((selectedState.value as TabItem).key).coerceAtLeast(0)

                // When there are fewer positions than the index, for example none, no indicator is
                // drawn.
                if (safeIndex < positions.size) {
                    val position = positions[safeIndex]

                    Box(
                        modifier = with(TabRowDefaults) { Modifier.tabIndicatorOffset(position) }
                            .height(2.dp)
                            .background(ThemeColors.accent, RectangleShape)
                    )

                }

            }

        }

    }

}
