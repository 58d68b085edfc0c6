package app.measure

import android.net.Uri
import android.provider.MediaStore
import app.common.MediaPreviewDialog
import app.ui.ComposeNodes.Companion.tapInDialog
import app.ui.composeActivity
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
 * through VideoUploadHelper (its size unknown here, so it is transcoded) and is registered as the hole's video; the
 * gallery that previews them saves the page shown to the album.
 */
@RunWith(RobolectricTestRunner::class)
class MeasureHoleMediaTest {
    companion object {
        private val backend = Backend().start()

        @AfterClass
        @JvmStatic
        fun stop() = backend.stop()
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
    }

    @Test
    fun theGallerySavesThePageShownToTheAlbum() {
        val photo = ByteArray(300) { (it * 3).toByte() }
        backend.files.put("/uploads/measure/7.jpg", "image/jpeg", photo)
        val url = backend.baseUrl.removeSuffix("api/v1/") + "uploads/measure/7.jpg"
        val context = RuntimeEnvironment.getApplication()
        // The first row that the album's stand-in resolver inserts.
        val album = ByteArrayOutputStream()
        shadowOf(context.contentResolver).registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), album)

        composeActivity { MediaPreviewDialog(listOf(url), 0) {} }
        tapInDialog("保存到相册")
        waitUntil { ShadowToast.getTextOfLatestToast() == "已保存到相册" }
        assertArrayEquals(photo, album.toByteArray())
        val row = shadowOf(context.contentResolver).insertStatements.single()
        assertEquals("7.jpg", row.contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
    }
}
