package app.camera

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import app.measure.LaunchVideoCamera
import java.io.File

/**
 * 录像页（路由 video_record）: the hole page's 录像. The first commit's LaunchVideoCamera makes an mp4 in the cache, shared
 * through the FileProvider, and starts the device's camera on it; the video goes back to the page before as "hole" (a list
 * of Uris, what its result handler takes).
 */
@Composable
fun VideoRecordScreen(nav: NavHostController) {
    val context = LocalContext.current
    val videoFile = remember { mutableStateOf<File?>(null) }
    val videoUri = remember { mutableStateOf<Uri?>(null) }
    val recorder = rememberLauncherForActivityResult(ActivityResultContracts.CaptureVideo()) { recorded ->
        val target = videoUri.value
        if (recorded && target != null) nav.previousBackStackEntry?.savedStateHandle?.set("hole", listOf(target))
        nav.popBackStack()
    }
    LaunchedEffect(Unit) { LaunchVideoCamera(mutableStateOf(true), context, recorder, videoFile, videoUri, 1)() }
    Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        Text("录像中…")
        TextButton(onClick = { nav.popBackStack() }) { Text("取消") }
    }
}
