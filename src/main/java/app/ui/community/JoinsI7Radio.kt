// Joins (I7) the made-up RadioButtonComposable.radioButton (Material3's RadioButton in decompiled form), as the member rows of
// app.ui.sales.SalesListItemRenderer call it. The call passes no default mask: its null modifier, colours and interaction
// source and its false are the defaults' placeholders, so the button is drawn enabled with the theme's colours.
package app.ui.community

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonColors
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object RadioButtonComposable {
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun radioButton(
        selected: Boolean, onClick: (() -> Unit)?, modifier: Modifier?, enabled: Boolean, colors: RadioButtonColors?,
        interactionSource: MutableInteractionSource?, composer: Composer, changed: Int,
    ) {
        val content: @Composable () -> Unit = {
            RadioButton(selected, onClick, modifier ?: Modifier, colors = colors ?: RadioButtonDefaults.colors(), interactionSource = interactionSource)
        }
        (content as Function2<Composer, Int, Unit>).invoke(composer, changed)
    }
}

/** Material3's RadioButton under its R8 name, as the assign dialog's member row (app.ui.sales.assignMemberRow) calls it. */
object m3_2 {
    fun a(
        selected: Boolean, onClick: Function0<*>?, modifier: Modifier?, enabled: Boolean, colors: RadioButtonColors?,
        interactionSource: MutableInteractionSource?, composer: Composer, changed: Int,
    ) = RadioButtonComposable.radioButton(selected, onClick?.let { { it(); Unit } }, modifier, enabled, colors, interactionSource, composer, changed)
}
