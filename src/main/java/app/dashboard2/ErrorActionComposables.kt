/*
 * Small composable fragments for error and action screens: fixed button label texts callable only
 * inside a RowScope, and fixed-height vertical spacers callable only inside a LazyItemScope.
 */
package app.dashboard2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ErrorActionComposables {
    @Composable
    fun RowScope.reloadLabel() = Text("重新加载")

    /**
     * Spacers only add vertical gaps between lazy list items.
     */
    @Composable
    fun LazyItemScope.spacer4() = Spacer(modifier = Modifier.height(4.dp))

    @Composable
    fun LazyItemScope.spacer80() = Spacer(modifier = Modifier.height(80.dp))

    @Composable
    fun RowScope.previousStepLabel() = Text("上一步")

    @Composable
    fun RowScope.cancelLabel() = Text("取消")
}
