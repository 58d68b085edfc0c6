/*
 * Lays out a title over a smaller subtitle on the left, with an optional value on the right drawn
 * in rightColor. rightColor defaults to Dark.
 */
package app.ai.analysis

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

// 文本小行：TextRow。
@Composable
fun TextRow(title: String, subtitle: String, right: String? = null, rightColor: Color = Dark, modifier: Modifier = Modifier.fillMaxWidth()) {
    Row(modifier, horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        // Weight 1f gives the text column all the width the right label leaves, which pushes that
        // label to the row's end.
        Column(Modifier.weight(1f)) {
            Text(title, fontSize = 12.sp)
            Text(subtitle, fontSize = 11.sp)
        }
        // When right is null, no label is drawn and the column spans the whole row.
        if (right != null) Text(right, fontSize = 12.sp, color = rightColor)
    }
}
