/*
 * Renders one of two checklist layouts over two text states owned by the caller. Mode 0 shows a
 * padded column with a labeled field bound to the first state and a plain field bound to the
 * second. Any other mode shows a text button that clears both states. Because the states come from
 * outside, edits and clears stay with the caller and recompose whatever reads them.
 */
package app.measure

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.LabeledTextField
import app.ui.components.SimpleTextField

class ChecklistScreenContent(private val mode: Int, private val firstText: MutableState<String>, private val secondText: MutableState<String>) {

    @Composable
    operator fun invoke() {
        // The mode is fixed when the object is built, so switching layouts takes a new instance.
        when (mode) {
            0 -> {
                Column(
                    modifier = Modifier.padding(12.dp)
                ) {
                    LabeledTextField(
                        value = firstText.value,
                        onValueChange = { firstText.value = it },
                        label = ChecklistStrings.firstLabel,
                        modifier = Modifier.fillMaxWidth(),
                        null
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    SimpleTextField(
                        value = secondText.value,
                        onValueChange = { secondText.value = it },
                        label = ChecklistStrings.secondLabel,
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }
            else -> {
                // Clearing writes empty strings, not null, because both states hold non-null
                // String values.
                TextButton(
                    onClick = {
                        firstText.value = ""
                        secondText.value = ""
                    },
                    content = ChecklistButtonContent.label
                )
            }
        }
    }
}
