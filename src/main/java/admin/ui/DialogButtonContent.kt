/*
 * Fixed composable slot lambdas for dialog buttons and list rows. The RowScope ones fit button
 * content slots, such as a material3 Button's content. The LazyItemScope ones are meant for item
 * blocks in a lazy list: a spinner while more pages load, and a footer once every row is shown.
 */
package admin.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal object DialogButtonContent {
    /**
     * Text-only labels for the dialog's close, reset and query buttons.
     */
    val closeButton: @Composable RowScope.() -> Unit = {
        Text("关闭")
    }

    val resetButton: @Composable RowScope.() -> Unit = {
        Text("重置")
    }

    val queryButton: @Composable RowScope.() -> Unit = {
        Text("查询")
    }

    /**
     * The row fills the list width with 16dp padding, so a small 24dp spinner sits centered
     * without hugging the edges.
     */
    val loadingIndicatorItem: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(modifier = Modifier.size(24.dp))
        }
    }

    /**
     * Uses onSurfaceVariant so the end-of-list note reads as muted secondary text and follows the
     * active theme.
     */
    val allLoadedFooter: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "— 已全部加载 —",
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 12.sp,
            textAlign = TextAlign.Center
        )
    }


    /**
     * The 18dp icon has no description because the 13sp label beside it already names the action.
     * A 4dp spacer separates the two inside the row.
     */
    val playRecordingButton: @Composable RowScope.() -> Unit = {
        Icon(Icons.Filled.PlayArrow, contentDescription = null, modifier = Modifier.size(18.dp))
        Spacer(Modifier.width(4.dp))
        Text("播放录音", fontSize = 13.sp)
    }

}
