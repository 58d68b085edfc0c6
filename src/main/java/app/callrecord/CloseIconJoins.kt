// Joins the close icon that ChallengeActionLambda (关闭) reads from app.callrecord.ChartComposables.
package app.callrecord

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.graphics.vector.ImageVector

fun ChartComposables.closeIcon(): ImageVector = Icons.Filled.Close
