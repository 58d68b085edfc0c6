package app.common

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.content.FileProvider
import androidx.navigation.NavController
import coil.compose.AsyncImage
import java.io.File
import app.camera.MediaGallery

/** Full-screen preview of [urls], opened at [index]: the first commit's gallery (pages, zoom, video). */
@Composable
fun MediaPreviewDialog(urls: List<String>, index: Int, onDismiss: () -> Unit) = MediaGallery(urls, index, onDismiss)

/** Hands a result that another page left under [key] in this page's savedStateHandle to [onResult], once. */
@Composable
fun <T> ObserveNavResult(navController: NavController, key: String, onResult: (T) -> Unit) {
    val handle = navController.currentBackStackEntry?.savedStateHandle ?: return
    val result by handle.getStateFlow<T?>(key, null).collectAsState()
    LaunchedEffect(result) {
        val value = result ?: return@LaunchedEffect
        handle.remove<T>(key)
        onResult(value)
    }
}

/** A new file of the cache directory for the system camera to write a photo into, shared through the app's FileProvider. */
fun createCaptureUri(context: Context): Uri {
    val dir = File(context.cacheDir, "capture").apply { mkdirs() }
    return FileProvider.getUriForFile(context, context.packageName + ".provider", File(dir, "IMG_${System.currentTimeMillis()}.jpg"))
}
