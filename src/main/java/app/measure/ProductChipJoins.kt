// The product chips' renderer ProductModelRenderer: the names it calls in its package.
package app.measure

import androidx.compose.ui.graphics.Color

/** The chips' price line: a muted grey under the model's name. */
val ColorNeutral = Color(0xFF86909C)

/** An amount without its currency sign: the renderer writes the ¥ itself. */
internal fun formatMoney(amount: Double): String = app.components.formatAmount(amount)
