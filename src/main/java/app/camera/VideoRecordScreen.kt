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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import java.io.File

/**
 * 录像页（路由 video_record）: the hole page's 录像. The device's camera records into a file of the cache, and the
 * video goes back to the page before as "hole" (a list of Uris, what its result handler takes).
 */
@Composable
fun VideoRecordScreen(nav: NavHostController) {
    val context = LocalContext.current
    val target = remember {
        Uri.fromFile(File(File(context.cacheDir, "capture").apply { mkdirs() }, "VID_${System.currentTimeMillis()}.mp4"))
    }
    val recorder = rememberLauncherForActivityResult(ActivityResultContracts.CaptureVideo()) { recorded ->
        if (recorded) nav.previousBackStackEntry?.savedStateHandle?.set("hole", listOf(target))
        nav.popBackStack()
    }
    LaunchedEffect(Unit) { recorder.launch(target) }
    Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        Text("录像中…")
        TextButton(onClick = { nav.popBackStack() }) { Text("取消") }
    }
}
