// Joins: a_2.b, Modifier.background(color, shape), with the colour as a Color (the customer list's header gives AppColors.divider).
package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

fun a_2.b(modifier: Modifier, color: Color, shape: Shape): Modifier = modifier.background(color, shape)
