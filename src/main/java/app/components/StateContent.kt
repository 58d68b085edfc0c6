package app.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State

/** A button's content over a flag; kind 15 (the create form's OrderFormContent) is its submit: 提交, or 提交中... while it runs. */
class StateContent(private val state: State<Boolean>, private val kind: Int) : Function3<RowScope, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { Text(if (state.value) "提交中..." else "提交") }
        (content as Function2<Composer, Int, Unit>).invoke(composer, 1)
    }
}
