/*
 * Composes the "掉公海 N天" badge text with the given day count and colour. The padding sits on the
 * Text itself, and this code sets no background.
 */
package app.customer.overview

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** 海池项释放标签 */
class PoolReleaseLabel(private val days: Int, private val color: Color) {

    @Composable
    operator fun invoke(): Unit = Text(text = "掉公海 ${days}天", modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp), color = color, fontSize = 10.sp, fontWeight = FontWeight.Medium)
}
