package app.aftersale.ui

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.ui.callanalysis.EditScreen
import app.ui.community.TextComposable

// The names ActionButtons and PresetContentLambda (the construction record's labels and buttons) call.

/** The composer's skip check as ActionButtons calls it. */
fun Composer.isSkipping(): Boolean = skipping

/** Sizes in dp given as plain numbers. */
fun Modifier.size(size: Int): Modifier = size(size.dp)
fun Modifier.height(height: Int): Modifier = height(height.dp)

/** The delete button's icon. */
fun EditScreen.deleteIcon(): ImageVector = Icons.Filled.Delete

/** The labels' colours, ColorTokens' packed colours under the names PresetContentLambda reads. */
val ColorMuted: Long get() = ColorTokens.colorMuted
val ColorWarning: Long get() = ColorTokens.colorWarning
val ColorError: Long get() = ColorTokens.colorError
val ColorOnPrimary: Long get() = ColorTokens.colorOnPrimary

/** material3's Text called as TextComposable(...) with the arguments of [x0.g5_2.b]. */
operator fun TextComposable.invoke(
    text: String, modifier: Modifier?, color: Any?, fontSize: Any?, fontStyle: FontStyle?, fontWeight: FontWeight?,
    fontFamily: FontFamily?, letterSpacing: Any?, textDecoration: TextDecoration?, textAlign: Any?, lineHeight: Any?, overflow: Int,
    softWrap: Boolean, maxLines: Int, minLines: Int, placeholder: ((TextLayoutResult) -> Unit)?, style: TextStyle?,
    composer: Composer, changed: Int, mask: Int, defaultMask: Int,
) = Text(
    text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight, overflow,
    softWrap, maxLines, minLines, placeholder, style, composer, changed, mask, defaultMask,
)
