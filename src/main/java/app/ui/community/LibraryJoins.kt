// Joins the R8 names of material3 that the code imports from app.ui.community: composables (to their joins in x0) and ColorScheme.
package app.ui.community

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit

typealias g5_2 = x0.g5_2
typealias v1_2 = x0.v1_2
typealias d3_2 = x0.d3_2
typealias Z1_2 = x0.Z1_2
typealias q4_2 = x0.q4_2
typealias k3_2 = x0.k3_2
typealias U_2 = x0.U_2
typealias W1_2 = x0.W1_2
typealias y0_2 = x0.y0_2
typealias z0_2 = androidx.compose.material3.ColorScheme

/** ColorScheme's colours by their R8 names, in the order of its constructor, packed as the decompiled code passes them */
val z0_2.a: Long get() = primary.value.toLong()
val z0_2.b: Long get() = onPrimary.value.toLong()
val z0_2.d: Long get() = onPrimaryContainer.value.toLong()
val z0_2.l: Long get() = tertiaryContainer.value.toLong()
val z0_2.q: Long get() = onSurface.value.toLong()
val z0_2.r: Long get() = surfaceVariant.value.toLong()
val z0_2.s: Long get() = onSurfaceVariant.value.toLong()
val z0_2.A: Long
    @JvmName("getOutline") get() = outline.value.toLong()

/** material3's Text under its made-up names; the arguments are those of [x0.g5_2.b]. */
object TextComposable {
    @JvmStatic
    fun Text(
        text: String, modifier: Modifier?, color: Any?, fontSize: Any?, fontStyle: FontStyle?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Any?, textDecoration: TextDecoration?, textAlign: Any?, lineHeight: Any?, overflow: Int,
        softWrap: Boolean, maxLines: Int, minLines: Int, placeholder: ((TextLayoutResult) -> Unit)?, style: TextStyle?,
        composer: Composer, changed: Int, mask: Int, defaultMask: Int,
    ) = x0.g5_2.b(
        text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight, overflow,
        softWrap, maxLines, minLines, placeholder, style, composer, changed, mask, defaultMask,
    )

    @JvmStatic
    fun b(
        text: String, modifier: Modifier?, color: Any?, fontSize: Any?, fontStyle: FontStyle?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Any?, textDecoration: TextDecoration?, textAlign: Any?, lineHeight: Any?, overflow: Int,
        softWrap: Boolean, maxLines: Int, minLines: Int, placeholder: ((TextLayoutResult) -> Unit)?, style: TextStyle?,
        composer: Composer, changed: Int, mask: Int, defaultMask: Int,
    ) = Text(
        text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight, overflow,
        softWrap, maxLines, minLines, placeholder, style, composer, changed, mask, defaultMask,
    )

    @JvmStatic
    fun text(
        text: String, modifier: Modifier?, color: Any?, fontSize: Any?, fontStyle: FontStyle?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Any?, textDecoration: TextDecoration?, textAlign: Any?, lineHeight: Any?, overflow: Int,
        softWrap: Boolean, maxLines: Int, minLines: Int, placeholder: ((TextLayoutResult) -> Unit)?, style: TextStyle?,
        composer: Composer, changed: Int, mask: Int, defaultMask: Int,
    ) = Text(
        text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight, overflow,
        softWrap, maxLines, minLines, placeholder, style, composer, changed, mask, defaultMask,
    )

    /** Text with the composer passed by the caller; an argument left out keeps material3's default. */
    operator fun invoke(
        text: String, modifier: Modifier? = null, color: Any? = null, fontSize: Any? = null, fontWeight: FontWeight? = null,
        textAlign: TextAlign? = null, composer: Composer, changed: Int,
    ) = Text(
        text, modifier, color, fontSize, null, fontWeight, null, null, null, textAlign, null, 0, false, 0, 0, null, null, composer, changed, 0,
        (if (color == null) 4 else 0) or (if (fontSize == null) 8 else 0) or 0x1FC80,
    )

    /** Text called from a composable */
    @Composable
    operator fun invoke(
        text: String, modifier: Modifier = Modifier, color: Any? = null, fontSize: Any? = null, fontWeight: FontWeight? = null,
        textAlign: TextAlign? = null,
    ) = androidx.compose.material3.Text(
        text, modifier, if (color == null) Color.Unspecified else x0.color(color),
        if (fontSize == null) TextUnit.Unspecified else x0.textUnit(fontSize), fontWeight = fontWeight, textAlign = textAlign,
    )
}

/** material3's Text under the name Text of this package; the arguments are those of [x0.g5_2.b]. */
fun Text(
    text: String, modifier: Modifier?, color: Any?, fontSize: Any?, fontStyle: FontStyle?, fontWeight: FontWeight?, fontFamily: FontFamily?,
    letterSpacing: Any?, textDecoration: TextDecoration?, textAlign: Any?, lineHeight: Any?, overflow: Int, softWrap: Boolean, maxLines: Int,
    minLines: Int, onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?, composer: Composer, changed: Int, changed1: Int, default: Int,
) = x0.g5_2.b(
    text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight, overflow, softWrap,
    maxLines, minLines, onTextLayout, style, composer, changed, changed1, default,
)

/** material3's Icon under its made-up name: the tint is the colour, left at the content colour by bit 3 of [mask]. */
fun ActionButton(icon: Any, text: String?, modifier: Modifier?, containerColor: Any?, composer: Composer, changed: Int, mask: Int) =
    x0.Z1_2.a(icon, text, modifier, containerColor, composer, changed, mask)

/** material3's Text under another made-up name; the arguments are those of [x0.g5_2.b]. */
typealias TextContent = TextComposable
