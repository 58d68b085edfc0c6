// Joins the R8 name x0.u3_2 (material3 Scaffold) to androidx.compose.material3; a set bit of the default mask leaves that argument at its default.
package x0

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.FabPosition
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** Scaffold */
object u3_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun b(
        modifier: Modifier?, topBar: Any?, bottomBar: Any?, snackbarHost: Any?, floatingActionButton: Any?, floatingActionButtonPosition: Int,
        containerColor: Any?, contentColor: Any?, contentWindowInsets: WindowInsets?, content: Any, composer: Composer, changed: Int, default: Int,
    ) {
        fun isDefault(bit: Int) = default and (1 shl bit) != 0
        val body: @Composable () -> Unit = {
            val background = if (isDefault(6)) MaterialTheme.colorScheme.background else color(containerColor)
            Scaffold(
                modifier ?: Modifier,
                (topBar as (@Composable () -> Unit)?) ?: {},
                (bottomBar as (@Composable () -> Unit)?) ?: {},
                (snackbarHost as (@Composable () -> Unit)?) ?: {},
                (floatingActionButton as (@Composable () -> Unit)?) ?: {},
                if (isDefault(5)) FabPosition.End else listOf(FabPosition.Start, FabPosition.End, FabPosition.Center, FabPosition.EndOverlay)[floatingActionButtonPosition],
                background,
                if (isDefault(7)) contentColorFor(background) else color(contentColor),
                contentWindowInsets ?: ScaffoldDefaults.contentWindowInsets,
                content as @Composable (PaddingValues) -> Unit,
            )
        }
        (body as (Composer, Int) -> Unit).invoke(composer, 1)
    }
}
