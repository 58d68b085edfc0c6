// Joins the made-up names app.ui.color.SolidColor and ColorKt, as the performance page's pieces
// (ChallengeActionLambda, ChallengeButtonLambda) paint their icons and labels.
package app.ui.color

import androidx.compose.ui.graphics.Color

typealias SolidColor = androidx.compose.ui.graphics.SolidColor

object ColorKt {
    /** The icon paths' fill (tinted when drawn). */
    val black: Color = Color.Black
    val primary: Color = app.theme.AppColors.Primary
}
