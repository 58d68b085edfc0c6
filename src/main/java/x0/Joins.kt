// Joins the R8 name x0.g5_2 (material3's Text) to androidx.compose.material3.Text; colours and text units come as packed Longs.
package x0

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/** A TextUnit from its packed Long: the unit in bits 32-39, the value's float bits below. */
private fun unpacked(packed: Long): TextUnit {
    val value = java.lang.Float.intBitsToFloat(packed.toInt())
    return when (packed and 0xFF00000000L) {
        0x100000000L -> value.sp
        0x200000000L -> value.em
        else -> TextUnit.Unspecified
    }
}

/** A text unit given as a TextUnit or as its packed Long */
fun textUnit(value: Any?): TextUnit = if (value is TextUnit) value else unpacked(value as Long)

/** A colour given as a Color or as its packed Long */
fun color(value: Any?): Color = if (value is Color) value else Color((value as Long).toULong())

object g5_2 {
    /** LocalTextStyle */
    @JvmField val a = LocalTextStyle

    /** Text with the explicit (composer, changed, changed1, default) arguments: a set bit of [default] leaves that argument at its default. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun b(
        text: String, modifier: Modifier?, color: Any?, fontSize: Any?, fontStyle: FontStyle?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Any?, textDecoration: TextDecoration?, textAlign: Any?, lineHeight: Any?,
        overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: ((TextLayoutResult) -> Unit)?,
        style: TextStyle?, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) {
        fun isDefault(bit: Int) = default and (1 shl bit) != 0
        val content: @Composable () -> Unit = {
            Text(
                text,
                modifier ?: Modifier,
                if (isDefault(2)) Color.Unspecified else color(color),
                if (isDefault(3)) TextUnit.Unspecified else textUnit(fontSize),
                fontStyle,
                fontWeight,
                fontFamily,
                if (isDefault(7)) TextUnit.Unspecified else textUnit(letterSpacing),
                textDecoration,
                textAlign as TextAlign?,
                if (isDefault(10)) TextUnit.Unspecified else textUnit(lineHeight),
                when {
                    isDefault(11) || overflow == 1 -> TextOverflow.Clip
                    overflow == 2 -> TextOverflow.Ellipsis
                    else -> TextOverflow.Visible
                },
                if (isDefault(12)) true else softWrap,
                if (isDefault(13)) Int.MAX_VALUE else maxLines,
                if (isDefault(14)) 1 else minLines,
                onTextLayout,
                if (isDefault(16) || style == null) LocalTextStyle.current else style,
            )
        }
        (content as (Composer, Int) -> Unit).invoke(composer, 1)
    }
}
