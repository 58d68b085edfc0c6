package app.camera

import androidx.compose.runtime.Composable

/**
 * Single composable for all multi-steps step content.
 * Dispatches to the correct step composable based on mode.
 * @param mode 0=Step1, 1=Step2, other=Step3
 */
@Composable
fun MultiStepContent(
    title: String,
    onClick: (String) -> Unit,
    onDismiss: () -> Unit,
    mode: Int
) {
    // Any mode other than 0 or 1, negatives included, shows Step3.
    when (mode) {
        0 -> Step1(title, onClick, onDismiss)
        1 -> Step2(title, onClick, onDismiss)
        else -> Step3(title, onClick, onDismiss)
    }
}
