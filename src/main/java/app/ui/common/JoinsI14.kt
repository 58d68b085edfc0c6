// Joins (I14) app.ui.common.ActionLabel, the busy-aware labels of the order action bar (ModifyFieldsContent), to the
// first commit's merged labels under another name, app.ui.sales.ActionButtonContent (kind 8 提交审核, kind 9
// 修改合同重新提交, each 提交中… while busy).
package app.ui.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.ui.sales.ActionButtonContent

/** The label of [kind] as a button's row content (a function returning the lambda: Material calls it as content). */
fun ActionLabel(kind: Int, busy: Boolean): @Composable RowScope.() -> Unit = { ActionButtonContent(kind, busy)(this) }
