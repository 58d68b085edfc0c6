/*
 * Shows one network image centred over a dark backdrop and closes by setting the shared panel
 * state to null. imageType picks the backdrop opacity, and a round close button sits in the
 * top-end corner above the image.
 */
package app.customer.form

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import image.NetworkImage

// Full-screen image preview; tapping the backdrop or the close button dismisses it.
@Composable
fun ImagePreviewContent(
    imageType: Int,
    selectedPanelState: MutableState<Any?>,
    imageUrl: String
) {
    // imageType 0 gives a 0.9 alpha backdrop; any other value gives 0.95.
    val bgAlpha = if (imageType == 0) 0.9f else 0.95f
    Box(
        modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = bgAlpha)).clickable { selectedPanelState.value = null },
        contentAlignment = Alignment.Center
    ) {
        // The URL passes through resolveApiUrl before loading. The image fills the width, and Fit
        // keeps its aspect ratio inside the box.
        NetworkImage(resolveApiUrl(imageUrl), "\u56fe\u7247\u9884\u89c8", Modifier.fillMaxWidth(), ContentScale.Fit)
        // Because it is declared after the image, this box draws on top of it, and its 32dp circle
        // takes taps in that corner.
        Box(
            modifier = Modifier.align(Alignment.TopEnd).padding(16.dp).size(32.dp).clip(CircleShape)
                .background(Color.Black.copy(alpha = 0.6f)).clickable { selectedPanelState.value = null },
            contentAlignment = Alignment.Center
        ) {
            Icon(Icons.Default.Close, "\u5173\u95ed", Modifier.size(20.dp), tint = Color.White)
        }
    }
}
