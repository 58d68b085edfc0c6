package app.camera

import android.net.Uri
import java.io.File
import androidx.compose.runtime.MutableState
import app.nav.BackStackEntry

/**
 * Reports the captured image as a file Uri once its path is set.
 */
class CapturedUriEmitter(
    private val logger: BackStackEntry,
    private val tagSuffix: String,
    private val onUriReady: (Uri) -> Unit,
    private val pathState: MutableState<String>,
) {
    suspend fun run() {
        val path = pathState.value
        if (path.isNotBlank()) {
            logger.logger().error("", "cam_" + tagSuffix)
            val uri = Uri.fromFile(File(path))
            onUriReady(uri)
        }
    }
}
