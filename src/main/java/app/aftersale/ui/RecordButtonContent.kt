/*
 * Picks the record button's label from the retake and video flags and shows it as 14sp text.
 */
package app.aftersale.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

@Composable
private fun RowScope.RecordButtonContent(isRetake: Boolean, isVideo: Boolean) {
    // Retake takes priority over the first-time labels, and when both flags are false the last
    // label is used.
    val label = when {
        isRetake && isVideo -> "重录"
        isRetake -> "重拍"
        isVideo -> "录视频"
        else -> "传确认照"
    }
    Text( label, fontSize = 14.sp)
}
