// Joins: PullRefreshIndicator in the compiled form that the call log's body calls it in; a set bit of the default
// mask leaves that argument at its default.
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
package androidx.compose.material.pullrefresh

import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Suppress("UNCHECKED_CAST")
fun PullRefreshIndicator(
    refreshing: Boolean, state: PullRefreshState, modifier: Modifier?, backgroundColor: Long, contentColor: Long, scale: Boolean,
    composer: Composer, changed: Int, default: Int,
) {
    fun isDefault(bit: Int) = default and (1 shl bit) != 0
    val content: @Composable () -> Unit = {
        val background = if (isDefault(3)) MaterialTheme.colors.surface else Color(backgroundColor.toULong())
        PullRefreshIndicator(
            refreshing, state, modifier ?: Modifier, background,
            if (isDefault(4)) contentColorFor(background) else Color(contentColor.toULong()), !isDefault(5) && scale,
        )
    }
    (content as (Composer, Int) -> Unit).invoke(composer, 1)
}
