package app.customer2

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight

// I7 joins: the customer form's labels call Material's Text and Icon in their plain composable form.

/** Material's Text, as the form's labels call it. */
@Composable
internal fun x0.g5_2.b(text: String, fontWeight: FontWeight? = null) = Text(text, fontWeight = fontWeight)

/** Material's Icon, as the back label calls it. */
@Composable
internal fun x0.Z1_2.a(imageVector: ImageVector, contentDescription: String?) = Icon(imageVector, contentDescription)
