// Joins KpiActions.backspace, the cached Backspace icon that ButtonLambda builds once, as an extension property.
package app.ui.compose

import androidx.compose.ui.graphics.vector.ImageVector
import app.kpi.KpiActions

private var backspaceIcon: ImageVector? = null

var KpiActions.backspace: ImageVector?
    get() = backspaceIcon
    set(value) { backspaceIcon = value }
