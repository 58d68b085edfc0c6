// Joins the forms of x0's Text, Icon and buttons that the customer detail calls with values that may be null:
// a null text shows as empty, a null icon draws nothing, a null click does nothing.
package x0

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonElevation
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

/**
 * A String? argument picks this extension, since the member takes String; a non-null String still
 * goes to the member. A null text becomes "" and every other argument, the mask included, is
 * passed on unchanged.
 */
fun g5_2.b(
    text: String?, modifier: Modifier?, color: Any?, fontSize: Any?, fontStyle: FontStyle?, fontWeight: FontWeight?,
    fontFamily: FontFamily?, letterSpacing: Any?, textDecoration: TextDecoration?, textAlign: Any?, lineHeight: Any?,
    overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: ((TextLayoutResult) -> Unit)?,
    style: TextStyle?, composer: Composer, changed: Int, changed1: Int, default: Int,
) = b(
    text ?: "", modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight, overflow,
    softWrap, maxLines, minLines, onTextLayout, style, composer, changed, changed1, default,
)

/**
 * Picked over the member when the icon is typed Any?; a null icon composes nothing at all.
 */
fun Z1_2.a(icon: Any?, contentDescription: String?, modifier: Modifier?, tint: Any?, composer: Composer, changed: Int, default: Int) {
    // Here [icon] is smart-cast to Any, so this call reaches the member, which dispatches on the
    // icon's type.
    if (icon != null) a(icon, contentDescription, modifier, tint, composer, changed, default)
}

/**
 * A null onClick becomes an empty lambda, so the button is still drawn and still clickable, but a
 * click does nothing.
 */
fun v1_2.t(
    onClick: Function0<*>?, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?, elevation: ButtonElevation?,
    border: BorderStroke?, contentPadding: PaddingValues?, interactionSource: MutableInteractionSource?, content: Any,
    composer: Composer, changed: Int, default: Int,
) = t(onClick ?: {}, modifier, enabled, shape, colors, elevation, border, contentPadding, interactionSource, content, composer, changed, default)
