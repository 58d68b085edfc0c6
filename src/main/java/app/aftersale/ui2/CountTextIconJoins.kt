// The sheet audit card's "3 项" and ChallengeActionLambda's back icon.
package app.aftersale.ui2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.ui.graphics.vector.ImageVector

fun concatIntString(value: Int, suffix: String): String = value.toString() + suffix

/** The back icon of ChallengeActionLambda's 返回 button. */
fun ComposeHelpersKt.rememberSlot(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack
