/*
 * Emits the Compose content for one list slot: either the action button followed by spacing, or a
 * placeholder with a title and an add button. Both forms route clicks through RequestPathLambda
 * with the same item index and differ only in its third argument, 4 or 5.
 */
package app.customer.form

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.aftersale.ui.RequestPathLambda
import app.nav.NavigationController

// Content of a single lazy list item; kind 0 is the follow-up action row, other kinds the empty hint
internal class LazyItemContent(
    private val kind: Int,
    private val callbacks: NavigationController,
    private val itemIndex: Int,
) {
    @Composable
    operator fun invoke() {
        when (this.kind) {
            0 -> {
                CustomerComponents.ActionButton(
                    this.itemIndex,
                    RequestPathLambda(this.callbacks, this.itemIndex, 4),
                )
                // Padding on an unsized Spacer only adds 8 dp of empty space below the button.
                Spacer(modifier = Modifier.padding(8.dp))
            }
            else -> {
                CustomerComponents.EmptyHintPlaceholder(
                    "暂无跟进记录",
                    "添加跟进",
                    RequestPathLambda(this.callbacks, this.itemIndex, 5),
                )
            }
        }
    }
}
