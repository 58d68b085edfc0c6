/*
 * Shows a full-screen media gallery dialog where each page either plays a video or shows a
 * zoomable image, chosen by the URL's extension. MediaGallery owns the pager, a tap-toggled
 * controls flag and a saving flag, and hands the pager state and saving flag to
 * DownloadClickAction. VideoPlayer and ImageZoomPreview each render one page. Each video page
 * builds its own player keyed by URL and releases it when the page leaves composition, and each
 * image page keeps its own zoom and pan state.
 */
package app.camera

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import coil.compose.AsyncImage

// Matches video file extensions, optionally followed by a query string.
val videoUrlRegex = Regex(
    """\.(mp4|mov|3gp|mkv|webm|avi|m4v)(\?.*)?$""",
    RegexOption.IGNORE_CASE
)

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MediaGallery(
    urls: List<String>,
    initialIndex: Int,
    onClose: () -> Unit
) {
    // An empty list returns before any state is remembered, which also keeps coerceIn below from
    // getting an upper bound of -1, a range that would throw.
    if (urls.isEmpty()) {
        return
    }

    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Shared by all pages: a tap on any page hides or shows the close button, save button and
    // counter together.
    var controlsHidden by remember { mutableStateOf(false) }
    val saving = remember { mutableStateOf(false) }

    // Clamps an out-of-range start: with 4 urls, an initialIndex of 7 opens page 3 and -2 opens
    // page 0.
    val pagerState = rememberPagerState(
        initialPage = initialIndex.coerceIn(0, urls.size - 1),
        pageCount = { urls.size }
    )

    // Turning off usePlatformDefaultWidth lets the dialog span the full screen width instead of
    // the platform's default width.
    Dialog(
        onDismissRequest = onClose,
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black)
        ) {
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize()
            ) { page ->
                val url = urls[page]

                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .pointerInput(Unit) {
                            detectTapGestures(
                                onTap = { controlsHidden = !controlsHidden }
                            )
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // The regex needs the extension at the very end, optionally followed by a
                    // query, so a URL ending in a.MP4?x=1 counts as video while one ending in
                    // mp4/photo.jpg does not.
                    if (videoUrlRegex.containsMatchIn(url)) {
                        VideoPlayer(
                            url = url,
                            modifier = Modifier.fillMaxSize()
                        )
                    } else {
                        ImageZoomPreview(url = url)
                    }
                }
            }

            if (!controlsHidden) {
                IconButton(
                    onClick = onClose,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(16.dp)
                ) {
                    Text(text = "\u00d7", color = Color.White)
                }

                // The page shown goes to the album; a tap while one is saved does nothing.
                TextButton(
                    onClick = DownloadClickAction(urls, pagerState, scope, saving, context),
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(16.dp)
                ) {
                    Text(text = if (saving.value) "保存中…" else "保存到相册", color = Color.White)
                }

                // Pages are zero-based, so the first page reads 1 / N.
                Text(
                    text = "${pagerState.currentPage + 1} / ${urls.size}",
                    color = Color.White,
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(top = 24.dp)
                )
            }
        }
    }
}

@Composable
fun VideoPlayer(
    url: String,
    modifier: Modifier
) {
    val context = LocalContext.current
    // Keyed by URL: a new URL builds a fresh player that starts playing as soon as it is prepared.
    val exoPlayer = remember(url) {
        ExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.fromUri(url))
            prepare()
            playWhenReady = true
        }
    }

    // Keyed to the player, so when the URL changes or the page leaves composition, the old player
    // is released.
    DisposableEffect(exoPlayer) {
        onDispose {
            exoPlayer.release()
        }
    }

    // factory runs once per view, so update attaches the current player whenever it changes.
    AndroidView(
        factory = { ctx ->
            PlayerView(ctx).apply {
                player = exoPlayer
                useController = true
            }
        },
        update = { view ->
            view.player = exoPlayer
        },
        modifier = modifier
    )
}

@Composable
fun ImageZoomPreview(url: String) {
    var scale by remember { mutableStateOf(1f) }
    var offset by remember { mutableStateOf(Offset.Zero) }

    // Gesture handlers sit before graphicsLayer in the chain, so touches are read in the unscaled
    // box while only the drawing is transformed.
    AsyncImage(
        model = url,
        contentDescription = "照片放大预览",
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                // Each gesture multiplies scale by the pinch factor and clamps it to 1..5; for
                // example, 4 × 1.5 gives 5. Panning moves the image only while it is zoomed, and
                // dropping back to 1 recenters it.
                detectTransformGestures { _, pan, zoom, _ ->
                    scale = (scale * zoom).coerceIn(1f, 5f)
                    if (scale > 1f) {
                        offset += pan
                    } else {
                        offset = Offset.Zero
                    }
                }
            }
            .pointerInput(Unit) {
                // Double tap toggles between fit (1) and 2.5×, recentering either way.
                detectTapGestures(
                    onDoubleTap = {
                        scale = if (scale > 1f) 1f else 2.5f
                        offset = Offset.Zero
                    }
                )
            }
            .graphicsLayer(
                scaleX = scale,
                scaleY = scale,
                translationX = offset.x,
                translationY = offset.y
            ),
        contentScale = g1.i_2.b
    )
}
