/*
 * Starts one Backend for the class and builds FileUploadViewModel on a FileApi signed in as
 * "surveyor". The test checks both the view model's states and the rows in the backend's files
 * table.
 */
package app.camera

import android.net.Uri
import app.ui.ComposeNodes.Companion.waitUntil
import app.ui.retrofit
import app.ui.token
import com.brisatra.app.data.remote.api.FileApi
import java.io.File
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.Backend
import stubs.backend.str

/** Photo uploads as the forms start them: one file (uploadState), and a measure batch (measureState) in which an unreadable file is counted as failed. */
@RunWith(RobolectricTestRunner::class)
class FileUploadViewModelTest {
    companion object {
        /**
         * The files table is shared by every test in the class, so the row counts below assume
         * that no other test uploads first.
         */
        private val backend = Backend().start()

        @AfterClass
        @JvmStatic
        fun stop() = backend.stop()
    }

    @Test
    fun uploadsOneFileThenABatchCountingTheUnreadableOne() {
        val token = backend.token("surveyor")
        val context = RuntimeEnvironment.getApplication()
        val vm = FileUploadViewModel(backend.retrofit(token).create(FileApi::class.java))
        // it.toByte() wraps past 127, so the 300 bytes run 0..127, then -128..-1, then 0..43.
        val photo = File(context.filesDir, "door.jpg").apply { writeBytes(ByteArray(300) { it.toByte() }) }

        vm.uploadFile(12, context, Uri.fromFile(photo), "measure")
        waitUntil { vm.uploadState.value is ImagePickerSuccessState }
        val done = vm.uploadState.value as ImagePickerSuccessState
        val stored = backend.store.table("files").all().single()
        assertEquals(listOf("measure", "12"), listOf(stored.str("biz_type"), stored.str("biz_id")))
        assertTrue(done.url.isNotEmpty() && !done.isVideo)

        // missing.jpg is never written, so only the first Uri is readable. That gives one failure,
        // one item, and a second row in the files table.
        vm.uploadMeasureFiles(context, listOf(Uri.fromFile(photo), Uri.fromFile(File(context.filesDir, "missing.jpg"))), 12)
        waitUntil { vm.measureState.value is DoneResult }
        val batch = vm.measureState.value as DoneResult
        assertEquals(1, batch.failed)
        assertEquals(1, batch.items.size)
        assertEquals(2, backend.store.table("files").all().size)
    }
}
