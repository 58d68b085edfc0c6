package app.measure

import android.Manifest
import androidx.compose.ui.platform.ViewRootForTest
import org.robolectric.shadows.ShadowDialog
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.view.PreviewView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.auth2.TokenStore
import app.camera.CameraScreen
import app.camera.VideoRecordScreen
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import app.ui.ComposeNodes.Companion.tapInDialog
import java.io.File
import app.ui.ComposeNodes
import app.ui.ComposeNodes.Companion.idle
import app.ui.ComposeNodes.Companion.waitUntil
import app.ui.composeActivity
import app.ui.signedIn
import com.brisatra.app.data.remote.api.BuildingApi
import com.brisatra.app.data.remote.api.FileApi
import com.brisatra.app.data.remote.api.MeasureApi
import com.brisatra.app.data.remote.api.ProductApi
import com.brisatra.app.data.remote.api.UserApi
import com.google.gson.JsonObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend
import stubs.backend.int
import stubs.backend.str

/** 拍照 on the task page: the camera page opens, its flash and lens toggles work, the shutter's picture comes back and is uploaded into the slot. */
@RunWith(RobolectricTestRunner::class)
class MeasureSlotCameraTest {
    companion object {
        private val backend = Backend().start()

        @AfterClass
        @JvmStatic
        fun stop() = backend.stop()
    }

    @Test
    fun aPhotoTakenOnTheCameraPageLandsInTheSlot() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val store = TokenStore(app)
        val retrofit = backend.signedIn(store, "surveyor")
        val surveyor = backend.users.first { it.str("username") == "surveyor" }!!
        val taskId = backend.store.table("measure_tasks").insert(JsonObject().apply {
            addProperty("tenant_id", surveyor.int("tenant_id")); addProperty("surveyor_id", surveyor.int("id"))
            addProperty("status", "进行中"); addProperty("customer_name", "王先生")
        }).int("id")!!
        val vm = MeasureUploadViewModel(
            retrofit.create(MeasureApi::class.java), retrofit.create(UserApi::class.java), retrofit.create(ProductApi::class.java),
            retrofit.create(FileApi::class.java), retrofit.create(BuildingApi::class.java), store,
        )
        val activity = composeActivity {
            val nav = rememberNavController()
            NavHost(nav, "measure/{id}") {
                composable("measure/{id}") { MeasureTaskScreen(nav, taskId, vm) }
                composable("camera/capture/{key}") { entry -> CameraScreen(nav, entry.arguments?.getString("key") ?: "default") }
            }
        }
        val screen = ComposeNodes(activity)
        waitUntil { "王先生" in screen.texts() }

        screen.tap("拍照")
        // The shutter: the one clickable node that shows neither text nor an icon's description.
        fun SemanticsNode.bare(): Boolean = SemanticsProperties.Text !in config && SemanticsProperties.ContentDescription !in config && children.all { it.bare() }
        waitUntil { screen.nodes().any { SemanticsActions.OnClick in it.config && it.bare() && it.config[SemanticsActions.OnClick].action != null } }
        idle()
        // 闪光灯 and 切换镜头 (ModeToggle): the flash goes on, the use cases are bound again to the front lens.
        for (button in listOf("闪光灯", "切换镜头")) screen.nodes().first { SemanticsActions.OnClick in it.config && it.describes(button) }.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        fun View.preview(): PreviewView? = this as? PreviewView ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).preview() } }
        val controller = activity.window.decorView.preview()!!.controller!!
        assertEquals(
            listOf(ImageCapture.FLASH_MODE_ON, CameraSelector.DEFAULT_FRONT_CAMERA, 4),
            listOf(controller.imageCapture.appliedFlashMode, controller.cameraProvider!!.registry.selector, controller.cameraProvider!!.registry.bound.size),
        )
        screen.nodes().first { SemanticsActions.OnClick in it.config && it.bare() }.config[SemanticsActions.OnClick].action!!.invoke()

        waitUntil { backend.store.table("measure_photos").all().any { it.str("task_id") == taskId.toString() } }
        val photo = backend.store.table("measure_photos").all().single { it.str("task_id") == taskId.toString() }
        assertEquals(listOf(taskId.toString(), "env_outdoor", "site"), listOf(photo.str("task_id"), photo.str("slot"), photo.str("type")))
        waitUntil { "外部环境（1）" in screen.texts() }
        // The slot draws the photo on the first commit's tile (MeasurePhotoTile, restarted by MeasurePhotoItem).
        assertTrue(screen.nodes().any { it.describes("照片") })
    }

    /** 录像 on the hole page: video_record records through the device's camera app, and the video is uploaded to the hole. */
    @Test
    fun aVideoRecordedFromTheHolePageIsUploadedToTheHole() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4")
        val retrofit = backend.signedIn(TokenStore(app), "surveyor")
        val surveyor = backend.users.first { it.str("username") == "surveyor" }!!
        val taskId = backend.store.table("measure_tasks").insert(JsonObject().apply {
            addProperty("tenant_id", surveyor.int("tenant_id")); addProperty("surveyor_id", surveyor.int("id")); addProperty("status", "进行中")
        }).int("id")!!
        val holeId = backend.store.table("measure_holes").insert(JsonObject().apply { addProperty("task_id", taskId); addProperty("hole_no", "W2") }).int("id")!!
        val vm = MeasurePhotoViewModel(retrofit.create(MeasureApi::class.java), retrofit.create(FileApi::class.java))
        val activity = composeActivity {
            val nav = rememberNavController()
            NavHost(nav, "hole") {
                composable("hole") { MeasureHoleScreen(nav, taskId, holeId, vm) }
                composable("video_record") { VideoRecordScreen(nav) }
            }
        }
        val screen = ComposeNodes(activity)
        waitUntil { vm.hole.value != null }
        idle()
        // The add tile: the clickable node that shows no text.
        fun SemanticsNode.bare(): Boolean = SemanticsProperties.Text !in config && SemanticsProperties.ContentDescription !in config && children.all { it.bare() }
        screen.nodes().first { SemanticsActions.OnClick in it.config && it.bare() }.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        tapInDialog("录像")
        waitUntil { "录像中…" in screen.texts() }
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, started.intent.action)
        val target = started.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        File(target.path!!).writeBytes(ByteArray(400) { (it % 5).toByte() })
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent())

        waitUntil { backend.store.table("measure_photos").all().any { it.str("type") == "video" } }
        assertEquals(holeId.toString(), backend.store.table("measure_photos").all().single { it.str("type") == "video" }.str("hole_id"))
    }

    /** A hole's photo opens in the first commit's gallery (MediaGallery), its page counter over the picture. */
    @Test
    fun aHolesPhotoOpensInTheGallery() {
        val retrofit = backend.signedIn(TokenStore(RuntimeEnvironment.getApplication()), "surveyor")
        val surveyor = backend.users.first { it.str("username") == "surveyor" }!!
        val taskId = backend.store.table("measure_tasks").insert(JsonObject().apply {
            addProperty("tenant_id", surveyor.int("tenant_id")); addProperty("surveyor_id", surveyor.int("id")); addProperty("status", "进行中")
        }).int("id")!!
        val holeId = backend.store.table("measure_holes").insert(JsonObject().apply { addProperty("task_id", taskId); addProperty("hole_no", "W3") }).int("id")!!
        backend.store.table("measure_photos").insert(JsonObject().apply {
            addProperty("task_id", taskId); addProperty("hole_id", holeId); addProperty("url", "/uploads/w3.jpg"); addProperty("type", "site"); addProperty("slot", "actual")
        })
        val vm = MeasurePhotoViewModel(retrofit.create(MeasureApi::class.java), retrofit.create(FileApi::class.java))
        val screen = ComposeNodes(composeActivity {
            val nav = rememberNavController()
            NavHost(nav, "hole") { composable("hole") { MeasureHoleScreen(nav, taskId, holeId, vm) } }
        })
        waitUntil { vm.photos.value.isNotEmpty() }
        idle()
        screen.nodes().first { SemanticsActions.OnClick in it.config && it.describes("照片") }.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        fun View.composeRoot(): ViewRootForTest? = this as? ViewRootForTest ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).composeRoot() } }
        fun SemanticsNode.texts(): List<String> = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }
        assertEquals(true, "1 / 1" in ShadowDialog.getLatestDialog().window!!.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode.texts())
    }

    private fun SemanticsNode.describes(text: String): Boolean = text in config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() || children.any { it.describes(text) }
}
