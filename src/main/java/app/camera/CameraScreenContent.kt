/*
 * Draws the full-screen camera UI as one Box whose children stack in order: the live preview with
 * a zoom label or a permission prompt, then a top bar with back, flash and secondary toggles, then
 * a round shutter button. All screen state arrives as MutableState objects owned by the caller,
 * and reading their value inside invoke makes the UI recompose when they change. Camera binding
 * runs in a LaunchedEffect only once permission is granted, and the shutter hands the controller
 * and the processing, capture and image-uri states to MeasureCameraAction.
 */
package app.camera

import android.Manifest
import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.LifecycleOwner
import app.icons.FlashModeIcon
import app.measure.MeasureCameraAction
import app.nav.NavigationController
import app.nav.navigateBack
import kotlinx.coroutines.CoroutineScope

/**
 * Holds no state of its own; zoomLevel is a plain Float, so the zoom label only changes when the
 * caller builds this object again with a new value.
 */
class CameraScreenContent(
    private val zoomLevel: Float,
    private val hasPermission: MutableState<Boolean>,
    private val cameraController: LifecycleCameraController,
    private val lifecycleOwner: LifecycleOwner,
    private val context: Context,
    private val captureState: MutableState<Boolean>,
    private val permissionLauncher: ActivityResultLauncher<String>,
    private val onCloseAction: NavigationController,
    private val flashState: MutableState<Boolean>,
    private val secondaryControl: MutableState<Boolean>,
    private val isProcessing: MutableState<Boolean>,
    private val imageUriState: MutableState<String?>,
    private val coroutineScope: CoroutineScope,
    private val outputName: String,
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // Later children of this Box draw above earlier ones, so the top bar and the shutter
        // overlay the preview.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
        ) {
            if (hasPermission.value) {
                // The factory runs only when the view is first created, so cameraController is
                // attached to the PreviewView once and later recompositions reuse that view.
                AndroidView(
                    factory = { viewContext -> PreviewView(viewContext).apply { controller = cameraController } },
                    modifier = Modifier.fillMaxSize(),
                )

                // The effect is keyed on the permission flag and sits inside the granted branch,
                // so binding starts when permission becomes true and the effect's coroutine is
                // cancelled if this branch leaves composition.
                LaunchedEffect(hasPermission.value) {
                    BindCameraTask(
                        cameraController = cameraController,
                        lifecycleOwner = lifecycleOwner,
                        context = context,
                        captureButtonEnabled = captureState,
                    ).run()
                }

                val zoom = zoomLevel
                // Using 1.01 rather than 1 keeps the label hidden at rest and under tiny float
                // drift: 1.005 shows nothing, while 1.5 shows the label.
                if (zoom > 1.01f) {
                    // The 64dp top padding places the label below the top control row, and the
                    // 999dp corner radius gives any short label a pill shape.
                    Surface(
                        modifier = Modifier
                            .align(Alignment.TopCenter)
                            .padding(top = 64.dp),
                        shape = RoundedCornerShape(999.dp),
                        color = Color.Black.copy(alpha = 0.45f),
                    ) {
                        ZoomLabel(zoom)
                    }
                }
            } else {
                // Shown while permission is missing; the button only launches the CAMERA
                // permission request, and the result comes back through permissionLauncher's own
                // callback rather than here.
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = "\u9700\u8981\u76f8\u673a\u6743\u9650\u624d\u80fd\u62cd\u7167",
                        color = Color.White,
                        fontSize = 15.sp
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    Button(
                        onClick = { permissionLauncher.launch(Manifest.permission.CAMERA) },
                        content = CameraScreenSlots.permissionButtonLabel,
                    )
                }
            }

            // The top bar is drawn whether or not permission is granted, so back navigation stays
            // available on the prompt screen too.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.TopCenter)
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconButton(
                    onClick = { onCloseAction.navigateBack() },
                    content = CameraScreenSlots.backButtonIcon,
                )
                Row {
                    // Both toggles build a CameraToggleAction from the same controller and differ
                    // only in the state they pass and the integer selector, 0 here and 1 for the
                    // secondary button.
                    IconButton(
                        onClick = CameraToggleAction(cameraController, flashState, 0),
                    ) {
                        FlashModeIcon(flashState)
                    }
                    IconButton(
                        onClick = CameraToggleAction(cameraController, secondaryControl, 1),
                        content = CameraScreenSlots.secondaryButtonIcon,
                    )
                }
            }

            // Shutter button; disabled while a capture is in progress
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 32.dp)
                    .size(84.dp)
                    .clip(CircleShape)
                    .border(4.dp, Color.White, CircleShape)
                    .clickable(
                        enabled = hasPermission.value && !isProcessing.value,
                        onClick = MeasureCameraAction(
                            context,
                            cameraController,
                            isProcessing,
                            captureState,
                            imageUriState,
                            coroutineScope,
                            onCloseAction,
                            outputName,
                        ),
                    ),
                contentAlignment = Alignment.Center
            ) {
                // isProcessing drives both this content and the clickable's enabled flag, so while
                // it is true the button shows a 28dp spinner and ignores taps; without permission
                // the button is disabled as well.
                if (isProcessing.value) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(28.dp),
                        color = Color.White,
                        strokeWidth = 2.dp,
                    )
                } else {
                    // A 64dp disc inside the 84dp circle leaves 10dp on each side, and after the
                    // 4dp white border a 6dp gap remains between ring and disc.
                    Box(
                        modifier = Modifier
                            .size(64.dp)
                            .clip(CircleShape)
                            .background(Color.White)
                    )
                }
            }
        }
    }
}
