package app.measure

import androidx.compose.ui.text.AnnotatedString
import android.media.MediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import app.ui.ComposeNodes.Companion.tapInDialog
import app.ui.ComposeNodes.Companion.tapOnTop
import app.ui.ComposeNodes.Companion.typeInDialog
import app.ui.startAndSignIn
import app.ui.closeComposeActivities
import app.ui.ComposeNodes.Companion.idle
import app.auth2.TokenStore
import app.location.UserSession
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.brisatra.app.BuildConfig
import java.net.URI
import kotlinx.coroutines.runBlocking
import org.junit.After
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertArrayEquals
import org.robolectric.shadows.ShadowToast
import android.webkit.MimeTypeMap
import app.ui.ComposeNodes.Companion.waitUntil
import app.ui.retrofit
import app.ui.token
import com.brisatra.app.data.remote.api.FileApi
import com.brisatra.app.data.remote.api.MeasureApi
import com.google.gson.JsonObject
import java.io.File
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

/**
 * The hole page's media: the hole loads with its room, a photo is uploaded into the "actual" slot, then a video goes
 * through VideoUploadHelper (its size unknown here, so it is transcoded) and is registered as the hole's video; from the
 * program's start, the gallery that previews them saves the page shown to the album.
 */
@RunWith(RobolectricTestRunner::class)
class MeasureHoleMediaTest {
    companion object {
        // The app's own graph calls BuildConfig.BASE_URL.
        private val backend = Backend(URI(BuildConfig.BASE_URL).port).start()

        @AfterClass
        @JvmStatic
        fun stop() = backend.stop()
    }

    @After
    fun tearDown() {
        closeComposeActivities()
        runBlocking { TokenStore(RuntimeEnvironment.getApplication()).clear() }
        UserSession.clear()
    }

    @Test
    fun loadsTheHoleThenUploadsAPhotoAndATranscodedVideo() {
        val token = backend.token("surveyor")
        val surveyor = backend.users.first { it.str("username") == "surveyor" }!!
        val taskId = backend.store.table("measure_tasks").insert(JsonObject().apply {
            addProperty("tenant_id", surveyor.int("tenant_id"))
            addProperty("surveyor_id", surveyor.int("id"))
            addProperty("status", "进行中")
        }).int("id")!!
        val roomId = backend.store.table("measure_rooms").insert(JsonObject().apply { addProperty("task_id", taskId); addProperty("name", "主卧") }).int("id")!!
        val holeId = backend.store.table("measure_holes").insert(JsonObject().apply {
            addProperty("task_id", taskId); addProperty("room_id", roomId); addProperty("hole_no", "W1")
        }).int("id")!!
        val retrofit = backend.retrofit(token)
        val vm = MeasurePhotoViewModel(retrofit.create(MeasureApi::class.java), retrofit.create(FileApi::class.java))
        val context = RuntimeEnvironment.getApplication()

        vm.load(taskId, holeId)
        waitUntil { vm.hole.value != null && !vm.loading.value }
        assertEquals("主卧 W1", vm.title.value)
        assertEquals("进行中", vm.status.value)

        val photo = File(context.filesDir, "w1.jpg").apply { writeBytes(ByteArray(200) { it.toByte() }) }
        vm.uploadMedia(context, taskId, holeId, vm.hole.value!!, "actual", listOf(Uri.fromFile(photo)))
        waitUntil { vm.photos.value.size == 1 && !vm.uploading.value }
        assertEquals(listOf("site", "actual"), vm.photos.value.map { it.type } + vm.photos.value.map { it.slot })

        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4")
        val clip = File(context.filesDir, "w1.mp4").apply { writeBytes(ByteArray(500) { (it % 7).toByte() }) }
        vm.uploadMedia(context, taskId, holeId, vm.hole.value!!, "media", listOf(Uri.fromFile(clip)))
        waitUntil { vm.photos.value.size == 2 && !vm.uploading.value }
        val video = backend.store.table("measure_photos").all().single { it.str("type") == "video" }
        assertEquals(listOf("media", holeId.toString()), listOf(video.str("slot"), video.str("hole_id")))
        // The transcoded copy is what was uploaded.
        val uploaded = backend.store.table("files").all().last()
        assertEquals(true, uploaded.str("original_name")!!.startsWith("comp_"))

        // A clip within 6 MB, 720 lines and 31 s is sent as it is (a copy of it), not transcoded.
        val short = File(context.filesDir, "w1s.mp4").apply { writeBytes(ByteArray(300) { (it % 5).toByte() }) }
        val source = DataSource.toDataSource(context, Uri.fromFile(short))
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720")
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "30000")
        vm.uploadMedia(context, taskId, holeId, vm.hole.value!!, "media", listOf(Uri.fromFile(short)))
        waitUntil { vm.photos.value.size == 3 && !vm.uploading.value }
        assertEquals(true, backend.store.table("files").all().last().str("original_name")!!.startsWith("VID_"))
    }

    /** From the start as the surveyor: 任务, the task, its hole, the hole's photo in the gallery, 保存到相册. */
    @Test
    fun theSurveyorSavesAHolesPhotoFromItsGalleryToTheAlbum() {
        val photo = ByteArray(300) { (it * 3).toByte() }
        backend.files.put("/uploads/measure/7.jpg", "image/jpeg", photo)
        taskBeingMeasured("周女士", "W7", "/uploads/measure/7.jpg")
        val context = RuntimeEnvironment.getApplication()
        // The first row that the album's stand-in resolver inserts.
        val album = ByteArrayOutputStream()
        shadowOf(context.contentResolver).registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), album)

        val (_, screen) = openTheHole("周女士", "W7")
        waitUntil { screen.nodes().any { SemanticsActions.OnClick in it.config && it.describes("照片") } }
        screen.nodes().first { SemanticsActions.OnClick in it.config && it.describes("照片") }.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        tapInDialog("保存到相册")
        waitUntil { ShadowToast.getTextOfLatestToast() == "已保存到相册" }
        assertArrayEquals(photo, album.toByteArray())
        val row = shadowOf(context.contentResolver).insertStatements.single()
        assertEquals("7.jpg", row.contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
    }

    /** From the start as the surveyor: 任务, the task, its hole, the add tile, 相册; the picture is the hole's actual photo, the one submitting asks of each hole. */
    @Test
    fun aPictureAddedOnTheHolePageIsItsActualPhoto() {
        val (taskId, holeId) = taskBeingMeasured("孙女士", "W8")
        val picture = File(RuntimeEnvironment.getApplication().filesDir, "w8.jpg").apply { writeBytes(ByteArray(200) { it.toByte() }) }

        val (activity, screen) = openTheHole("孙女士", "W8")
        waitUntil { "照片" in screen.texts() }
        // The add tile: the clickable node that shows no text.
        fun SemanticsNode.bare(): Boolean = SemanticsProperties.Text !in config && SemanticsProperties.ContentDescription !in config && children.all { it.bare() }
        screen.nodes().first { SemanticsActions.OnClick in it.config && it.bare() }.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        tapInDialog("相册")
        val started = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))

        waitUntil { backend.store.table("measure_photos").all().any { it.str("task_id") == taskId.toString() } }
        val photo = backend.store.table("measure_photos").all().single { it.str("task_id") == taskId.toString() }
        assertEquals(listOf(holeId.toString(), "actual"), listOf(photo.str("hole_id"), photo.str("slot")))
    }

    /** From the start as the surveyor: the hole's remark saved (保存), then its photo removed through the tile's 删除. */
    @Test
    fun theSurveyorSavesTheHolesRemarkAndDeletesItsPhoto() {
        val (_, holeId) = taskBeingMeasured("何女士", "W9", "/uploads/w9.jpg")

        val (_, screen) = openTheHole("何女士", "W9")
        waitUntil { "保存" in screen.texts() }
        screen.nodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("窗台有裂缝"))
        screen.tap("保存")
        waitUntil { backend.store.table("measure_holes").get(holeId)!!.str("remark") == "窗台有裂缝" }

        waitUntil { screen.nodes().any { SemanticsActions.OnClick in it.config && it.describes("删除") } }
        screen.nodes().last { SemanticsActions.OnClick in it.config && it.describes("删除") }.config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil { backend.store.table("measure_photos").find { it.int("hole_id") == holeId }.isEmpty() }
        waitUntil { screen.nodes().none { it.describes("删除") } }
    }

    /** From the start as the surveyor: 任务, the task, its header's menu (更多), 异常上报 with a reason; the task is reported abnormal. */
    @Test
    fun theSurveyorReportsATaskAbnormalFromItsHeadersMenu() {
        val taskId = openTheMenuOfANewTask("吴先生")
        tapOnTop("异常上报")
        typeInDialog("客户不在家")
        tapInDialog("提交")
        waitUntil { backend.store.table("measure_tasks").get(taskId)!!.str("status") == "异常" }
        assertEquals("客户不在家", backend.store.table("measure_tasks").get(taskId)!!.str("exception_reason"))
    }

    @Test
    fun theSurveyorDeletesATaskFromItsHeadersMenuAndItLeavesTheList() {
        val taskId = openTheMenuOfANewTask("郑女士", "冯先生")
        tapOnTop("删除任务")
        tapInDialog("删除")
        waitUntil { "冯先生" in screen.texts() && "郑女士" !in screen.texts() }
        assertEquals(null, backend.store.table("measure_tasks").get(taskId))
    }

    @Test
    fun theSurveyorsAssignmentIsWithdrawnFromTheHeadersMenu() {
        val taskId = openTheMenuOfANewTask("陈女士")
        tapOnTop("撤销量房师")
        tapInDialog("撤销")
        waitUntil { backend.store.table("measure_tasks").get(taskId)!!.int("surveyor_id") == null }
    }

    /** A task of the surveyor being measured for [customer], with its hole [holeNo] and, given its [photo], the hole's actual photo: the task's and the hole's ids. */
    private fun taskBeingMeasured(customer: String, holeNo: String, photo: String? = null): Pair<Int, Int> {
        val surveyor = backend.users.first { it.str("username") == "surveyor" }!!
        val taskId = backend.store.table("measure_tasks").insert(JsonObject().apply {
            addProperty("tenant_id", surveyor.int("tenant_id")); addProperty("surveyor_id", surveyor.int("id"))
            addProperty("status", "进行中"); addProperty("customer_name", customer)
        }).int("id")!!
        val holeId = backend.store.table("measure_holes").insert(JsonObject().apply { addProperty("task_id", taskId); addProperty("hole_no", holeNo) }).int("id")!!
        if (photo != null) backend.store.table("measure_photos").insert(JsonObject().apply {
            addProperty("task_id", taskId); addProperty("hole_id", holeId); addProperty("url", photo); addProperty("type", "site"); addProperty("slot", "actual")
        })
        return taskId to holeId
    }

    private lateinit var screen: app.ui.ComposeNodes

    /** Signs in as the surveyor and opens 任务, the [customer]'s task and its hole [holeNo]: the activity and its screen. */
    private fun openTheHole(customer: String, holeNo: String): Pair<Activity, app.ui.ComposeNodes> {
        val (activity, nav, screen) = startAndSignIn("surveyor")
        waitUntil { nav.currentDestination?.route == "surveyor_workbench" }
        screen.tap("任务")
        waitUntil { customer in screen.texts() }
        screen.tap(customer)
        waitUntil { holeNo in screen.texts() }
        screen.tap(holeNo)
        return activity to screen
    }

    /** Signs in as the surveyor, opens 任务, the first customer's new task (the others are in the list too) and its header's menu. */
    private fun openTheMenuOfANewTask(vararg customers: String): Int {
        val surveyor = backend.users.first { it.str("username") == "surveyor" }!!
        val ids = customers.map { customer ->
            backend.store.table("measure_tasks").insert(JsonObject().apply {
                addProperty("tenant_id", surveyor.int("tenant_id")); addProperty("surveyor_id", surveyor.int("id"))
                addProperty("status", "待量房"); addProperty("customer_name", customer)
            }).int("id")!!
        }
        val (_, nav, nodes) = startAndSignIn("surveyor")
        screen = nodes
        waitUntil { nav.currentDestination?.route == "surveyor_workbench" }
        screen.tap("任务")
        waitUntil { customers.first() in screen.texts() }
        screen.tap(customers.first())
        waitUntil { "量尺详情" in screen.texts() && screen.nodes().any { it.describes("更多") } }
        screen.nodes().first { SemanticsActions.OnClick in it.config && it.describes("更多") }.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        return ids.first()
    }

    private fun SemanticsNode.describes(text: String): Boolean = text in config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() || children.any { it.describes(text) }
}
