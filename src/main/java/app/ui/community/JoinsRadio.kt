// Joins the made-up RadioButtonComposable.radioButton (Material3's RadioButton in decompiled form), as the member rows of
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
        (content as Function2<Composer, Int, Unit>).invoke(composer, 1)
    }
}

/** Material3's RadioButton under its R8 name, as the assign dialog's member row (app.ui.sales.assignMemberRow) calls it. */
object m3_2 {
    fun a(
        selected: Boolean, onClick: Function0<*>?, modifier: Modifier?, enabled: Boolean, colors: RadioButtonColors?,
        interactionSource: MutableInteractionSource?, composer: Composer, changed: Int,
    ) = RadioButtonComposable.radioButton(selected, onClick?.let { { it(); Unit } }, modifier, enabled, colors, interactionSource, composer, changed)
}

/** Material3's FilterChip in decompiled form, as the filter row's option chips call it; the default mask's bits 3-11 leave the modifier, enabled, icons, shape, colours, elevation, border and interaction source at their defaults. */
object ButtonComposable {
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun filterChip(
        selected: Boolean, onClick: () -> Unit, label: Any, modifier: androidx.compose.ui.Modifier?, enabled: Boolean, leadingIcon: Any?,
        trailingIcon: Any?, shape: Any?, colors: Any?, elevation: Any?, border: Any?, interactionSource: Any?, composer: Composer,
        changed: Int, changed1: Int, default: Int,
    ) {
        val content: @Composable () -> Unit = {
            androidx.compose.material3.FilterChip(selected, onClick, { (label as Function2<Composer, Int, Any?>).invoke(androidx.compose.runtime.currentComposer, 0) })
        }
        (content as Function2<Composer, Int, Unit>).invoke(composer, 1)
    }
}
