/*
 * Holds one shared composable row content that draws a fixed text label, exposed as the single
 * companion instance reloadLabel.
 */
package app.surveyor

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import kotlin.jvm.internal.Lambda

class ReloadButtonLambda(arity: Int) : Lambda<Unit>(arity), @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(p1: RowScope) {
        // The RowScope receiver p1 goes unused.
        Text(
            text = "重新加载",
        )
    }

    companion object {
        @JvmField
        val reloadLabel: ReloadButtonLambda = ReloadButtonLambda(3)
    }
}
