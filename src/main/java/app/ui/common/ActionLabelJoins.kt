// Joins app.ui.common.ActionLabel, the busy-aware labels of the order action bar (ModifyFieldsContent), to the
// first commit's merged labels under another name, app.ui.sales.ActionButtonContent (kind 8 提交审核, kind 9
// 修改合同重新提交, each 提交中… while busy).
package app.ui.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.ui.sales.ActionButtonContent
import app.ai.analysis.invokeWith

/**
 * The label of [kind] as a button's row content (scope, composer, changed): a function of three arguments, as the
 * composable lambda that ModifyFieldsContent keys around it calls its block (a composable lambda there fails its arity check).
 */
class ActionLabel(private val kind: Int, private val busy: Boolean) : kotlin.jvm.internal.Lambda<Unit>(3), Function3<Any?, Composer, Int, Unit> {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        invokeWith(composer, changed) { ActionButtonContent(kind, busy)(scope as RowScope) }
    }
}
