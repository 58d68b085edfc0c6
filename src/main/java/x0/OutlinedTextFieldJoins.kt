// Joins x0.d3_2, material3's OutlinedTextField as FormFieldLambda's audit reason fields (kinds 8 and 11) call it.
package x0

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation

/** A slot given as a composable lambda (every FunctionN at once) is called as one; null leaves the slot empty. */
@Suppress("UNCHECKED_CAST")
private fun slot(content: Any?): (@Composable () -> Unit)? = when (content) {
    // Returning null, not an empty composable, leaves the slot out, so OutlinedTextField lays out
    // as if no label, icon, prefix or supporting text were given. A ComposableLambda is wrapped in
    // a lambda that calls invoke with the current composer and 0.
    null -> null
    is ComposableLambda -> { { content.invoke(currentComposer, 0) } }
    else -> content as @Composable () -> Unit
}

/**
 * Only mask bits 3, 18 and 19 are read, and the changed values are ignored. Other null arguments
 * fall back to LocalTextStyle, VisualTransformation.None, KeyboardOptions.Default,
 * KeyboardActions.Default or OutlinedTextFieldDefaults, while readOnly, isError and singleLine are
 * used as given. onValueChange is wrapped so that its result is dropped.
 */
object d3_2 {
    /** OutlinedTextField; a set bit of [default] leaves that argument at material3's default (bit 3 enabled, 18 maxLines, 19 minLines). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun a(
        value: String, onValueChange: Function1<String, *>, modifier: Modifier?, enabled: Boolean, readOnly: Boolean, textStyle: TextStyle?,
        label: Any?, placeholder: Any?, leadingIcon: Any?, trailingIcon: Any?, prefix: Any?, suffix: Any?, supportingText: Any?,
        isError: Boolean, visualTransformation: VisualTransformation?, keyboardOptions: KeyboardOptions?, keyboardActions: KeyboardActions?,
        singleLine: Boolean, maxLines: Int, minLines: Int, interactionSource: MutableInteractionSource?, shape: Shape?, colors: TextFieldColors?,
        composer: Composer, changed: Int, changed1: Int, changed2: Int, default: Int,
    ) {
        // The default maxLines follows singleLine: with bit 18 set (262144 in the mask), a
        // single-line field gets 1 line and any other field gets Int.MAX_VALUE. The block runs
        // with the caller's composer and 1 as its changed value.
        val content: @Composable () -> Unit = {
            OutlinedTextField(
                value = value, onValueChange = { onValueChange(it) }, modifier = modifier ?: Modifier,
                enabled = if (default and (1 shl 3) != 0) true else enabled, readOnly = readOnly, textStyle = textStyle ?: LocalTextStyle.current,
                label = slot(label), placeholder = slot(placeholder), leadingIcon = slot(leadingIcon), trailingIcon = slot(trailingIcon),
                prefix = slot(prefix), suffix = slot(suffix), supportingText = slot(supportingText), isError = isError,
                visualTransformation = visualTransformation ?: VisualTransformation.None, keyboardOptions = keyboardOptions ?: KeyboardOptions.Default,
                keyboardActions = keyboardActions ?: KeyboardActions.Default, singleLine = singleLine,
                maxLines = if (default and (1 shl 18) != 0) (if (singleLine) 1 else Int.MAX_VALUE) else maxLines,
                minLines = if (default and (1 shl 19) != 0) 1 else minLines, interactionSource = interactionSource,
                shape = shape ?: OutlinedTextFieldDefaults.shape, colors = colors ?: OutlinedTextFieldDefaults.colors(),
            )
        }
        (content as Function2<Composer, Int, Unit>).invoke(composer, 1)
    }
}

/** material3's TextButton in the source form (onClick, contentPadding, content) that app.finance.FieldValueContent calls on v1_2. */
@Composable
fun v1_2.t(onClick: () -> Unit, contentPadding: androidx.compose.foundation.layout.PaddingValues, content: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit) =
    androidx.compose.material3.TextButton(onClick, contentPadding = contentPadding, content = content)
