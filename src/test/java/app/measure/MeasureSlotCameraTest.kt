package app.measure

import android.Manifest
import android.content.pm.PackageManager
import androidx.compose.ui.platform.ViewRootForTest
import org.robolectric.shadows.ShadowDialog
import android.view.InputDevice
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.view.PreviewView
import androidx.core.content.FileProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.media3.ui.PlayerView
import androidx.navigation.compose.rememberNavController
import app.auth2.TokenStore
import app.camera.CameraScreen
import app.camera.VideoRecordScreen
import android.app.Activity
import androidx.activity.ComponentActivity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import app.ui.ComposeNodes.Companion.tapInDialog
import app.ui.ComposeNodes
import app.ui.ComposeNodes.Companion.idle
import app.ui.ComposeNodes.Companion.waitUntil
import app.ui.closeComposeActivities
import app.ui.composeActivity
import app.ui.signedIn
import com.brisatra.app.data.remote.api.BuildingApi
import com.brisatra.app.data.remote.api.FileApi
import com.brisatra.app.data.remote.api.MeasureApi
import com.brisatra.app.data.remote.api.ProductApi
import com.brisatra.app.data.remote.api.UserApi
import com.google.gson.JsonObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend
import stubs.backend.int
import stubs.backend.str

/** The task page's cameras: 草图 opens the camera page (permission, flash, lens, shutter), a slot takes its picture through the system camera; 录像 on the hole page. */
@RunWith(RobolectricTestRunner::class)
class MeasureSlotCameraTest {
    companion object {
        private val backend = Backend().start()

        @AfterClass
        @JvmStatic
        fun stop() = backend.stop()
    }

    // FileProvider keeps each authority's roots in a static map, and each case has a cache directory of its own: a later
    // case's capture file was outside the kept root and the camera did not start.
    @After
    fun close() {
        closeComposeActivities()
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    @Test
    fun aPictureTakenOnTheCameraPageIsUploadedAsTheSketch() {
        val (taskId, activity) = surveyorTaskPage()
        val screen = ComposeNodes(activity)
        waitUntil({ screen.texts() }) { "王先生" in screen.texts() }

        screen.tap("草图")
        // Without the permission the page asks for it on entry (CameraPermissionRequest) and offers 授予权限; granted, the preview comes.
        waitUntil({ screen.texts() }) { "授予权限" in screen.texts() }
        val request = shadowOf(activity).lastRequestedPermission!!
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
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
        assertEquals(listOf(taskId.toString(), "sketch", "site"), listOf(photo.str("task_id"), photo.str("slot"), photo.str("type")))
    }

    /** A two-finger pinch on the camera page's preview zooms the camera (the controller's pinch-to-zoom), and the pill shows the ratio. */
    @Test
    fun aPinchOnThePreviewShowsTheZoom() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val (_, activity) = surveyorTaskPage()
        val screen = ComposeNodes(activity)
        waitUntil({ screen.texts() }) { "王先生" in screen.texts() }
        screen.tap("草图")
        fun View.preview(): PreviewView? = this as? PreviewView ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).preview() } }
        waitUntil { activity.window.decorView.preview()?.controller?.cameraProvider != null }
        val preview = activity.window.decorView.preview()!!
        // Two fingers 200 px apart, spread to 300 (the pinch begins) and then to 600: twice the zoom.
        fun pinch(action: Int, vararg xs: Float) = preview.dispatchTouchEvent(MotionEvent.obtain(
            0, 0, action, xs.size,
            Array(xs.size) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } },
            Array(xs.size) { MotionEvent.PointerCoords().apply { x = xs[it]; y = 300f; pressure = 1f; size = 1f } },
            0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0,
        ))
        pinch(MotionEvent.ACTION_DOWN, 100f)
        pinch(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100f, 300f)
        pinch(MotionEvent.ACTION_MOVE, 50f, 350f)
        pinch(MotionEvent.ACTION_MOVE, -100f, 500f)
        pinch(MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), -100f, 500f)
        pinch(MotionEvent.ACTION_UP, -100f)
        waitUntil({ screen.texts() }) { "2.0\u00d7" in screen.texts() }
    }

    /** 外部环境's add (the first commit's photoUploadSection): 拍照 starts the system camera on a FileProvider file, and the picture lands in the slot. */
    @Test
    fun aPictureTakenForASlotLandsInIt() {
        val (taskId, activity) = surveyorTaskPage()
        val screen = ComposeNodes(activity)
        waitUntil({ screen.texts() }) { screen.nodes().any { SemanticsActions.OnClick in it.config && it.describes("外部环境") } }
        screen.nodes().first { SemanticsActions.OnClick in it.config && it.describes("外部环境") }.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        waitUntil({ screen.texts() }) { runCatching { "外部环境" in ComposeNodes.dialogTexts() }.getOrDefault(false) }
        // The source dialog's first option (its buttons are icons without a description) is the camera.
        fun View.composeRoot(): ViewRootForTest? = this as? ViewRootForTest ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).composeRoot() } }
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        ShadowDialog.getLatestDialog().window!!.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode.all()
            .first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        answerCapture(activity, MediaStore.ACTION_IMAGE_CAPTURE, 300)

        waitUntil({ backend.store.table("measure_photos").all() }) { backend.store.table("measure_photos").all().any { it.str("task_id") == taskId.toString() } }
        val photo = backend.store.table("measure_photos").all().single { it.str("task_id") == taskId.toString() }
        assertEquals(listOf("env_outdoor", "site"), listOf(photo.str("slot"), photo.str("type")))
        // The slot shows the photo's tile, with its delete badge.
        waitUntil({ screen.texts() }) { screen.nodes().any { it.describes("删除") } }
    }

    /** 录像 on the hole page: video_record records through the device's camera app, and the video is uploaded to the hole; then a picture taken (拍摄). */
    @Test
    fun aVideoRecordedAndAPictureTakenFromTheHolePageAreUploadedToTheHole() {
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
        // LaunchVideoCamera's file, shared through the FileProvider.
        answerCapture(activity, MediaStore.ACTION_VIDEO_CAPTURE, 400)

        waitUntil { backend.store.table("measure_photos").all().any { it.str("type") == "video" } }
        val video = backend.store.table("measure_photos").all().single { it.str("type") == "video" }
        assertEquals(holeId.toString(), video.str("hole_id"))
        // 拍摄: the device's camera writes the picture through the uri it is handed, a FileProvider one; it is the hole's actual photo.
        waitUntil { vm.photos.value.size == 1 && !vm.uploading.value }
        idle()
        screen.nodes().first { SemanticsActions.OnClick in it.config && it.bare() }.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        tapInDialog("拍摄")
        answerCapture(activity, MediaStore.ACTION_IMAGE_CAPTURE, 200)
        waitUntil { backend.store.table("measure_photos").find { it.int("hole_id") == holeId }.size == 2 }
        val picture = backend.store.table("measure_photos").find { it.int("hole_id") == holeId }.single { it.str("type") != "video" }
        assertEquals("actual", picture.str("slot"))
        // Its tile opens the gallery, which plays it: the first commit's VideoPlayer, a PlayerView on a player of the video.
        waitUntil({ screen.texts() }) { screen.nodes().any { SemanticsActions.OnClick in it.config && it.describes("视频") } }
        screen.nodes().first { SemanticsActions.OnClick in it.config && it.describes("视频") }.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        fun View.playerView(): PlayerView? = this as? PlayerView ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).playerView() } }
        val player = ShadowDialog.getLatestDialog().window!!.decorView.playerView()!!.player!!
        assertEquals(true, player.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith(video.str("url")!!))
    }

    /** A hole's photo opens in the first commit's gallery (MediaGallery), its page counter over the picture, which a double tap zooms. */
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
        val gallery = ShadowDialog.getLatestDialog().window!!.decorView.composeRoot()!!
        assertEquals(true, "1 / 1" in gallery.semanticsOwner.unmergedRootSemanticsNode.texts())
        // A double tap on the picture zooms it (2.5 times, about its centre): its left edge moves out past the screen's.
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        fun picture() = gallery.semanticsOwner.unmergedRootSemanticsNode.all().first { "照片放大预览" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        val corner = picture().positionInRoot.x
        val centre = picture().boundsInRoot.center
        val start = SystemClock.uptimeMillis()
        for ((down, up) in listOf(0L to 40L, 120L to 160L)) for ((at, action) in listOf(down to MotionEvent.ACTION_DOWN, up to MotionEvent.ACTION_UP)) {
            gallery.view.dispatchTouchEvent(MotionEvent.obtain(start + down, start + at, action, centre.x, centre.y, 0))
            idle()
        }
        waitUntil { picture().positionInRoot.x < corner - 100f }
    }

    /** The device's camera app answering [activity]'s capture [action]: [size] bytes written through the FileProvider uri it was handed. */
    private fun answerCapture(activity: ComponentActivity, action: String, size: Int) {
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(action, started.intent.action)
        val target = started.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("content", target.scheme)
        activity.contentResolver.openOutputStream(target)!!.use { out -> out.write(ByteArray(size) { (it % 7).toByte() }) }
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent())
    }

    /** A task being measured by the surveyor, on its page with the camera page beside it: the task's id and the page's activity. */
    private fun surveyorTaskPage(): Pair<Int, ComponentActivity> {
        val store = TokenStore(RuntimeEnvironment.getApplication())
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
        return taskId to composeActivity {
            val nav = rememberNavController()
            NavHost(nav, "measure/{id}") {
                composable("measure/{id}") { MeasureTaskScreen(nav, taskId, vm) }
                composable("camera/capture/{key}") { entry -> CameraScreen(nav, entry.arguments?.getString("key") ?: "default") }
            }
        }
    }

    private fun SemanticsNode.describes(text: String): Boolean = text in config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() || children.any { it.describes(text) }
}
