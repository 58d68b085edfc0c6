package app.surveyor.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.HintColor
import app.theme.TextSecondary

/** A workbench label, dimmed when not [enabled], in the (composer, changed, default) form ArgsContentLambda replays. */
fun WorkbenchLabel(text: String, enabled: Boolean, composer: Composer, changed: Int, default: Int) {
    val content: @Composable () -> Unit = { Text(text, color = if (enabled) TextSecondary else HintColor, fontSize = 12.sp, fontWeight = FontWeight.Medium) }
    @Suppress("UNCHECKED_CAST")
    (content as Function2<Composer, Int, Unit>).invoke(composer, 1)
}
