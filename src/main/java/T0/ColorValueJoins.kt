// Joins Color.a, a colour's packed value, as the customer detail's badges and tags read it from a boxed colour.
package T0

import androidx.compose.ui.graphics.Color

val Color.a: Long get() = value.toLong()
