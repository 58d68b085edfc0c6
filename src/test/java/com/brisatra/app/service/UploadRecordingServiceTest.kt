/*
 * Starts UploadRecordingService through Robolectric with the extras the app passes, and lets it
 * upload a recording to a Backend on BASE_URL's port. Each test first enqueues a
 * PendingUploadStore task for the file. upload() then polls that task until its state is SUCCESS,
 * after which the test reads the Backend's tables and file store. A call's recording must create
 * one calls row; a follow-up's recording must set the follow-up's recording_url and create none.
 */
package com.brisatra.app.service

import java.net.URI
import com.brisatra.app.BuildConfig
import android.content.Intent
import com.google.gson.JsonObject
import app.ui.appSignedIn
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.backend.Backend
import stubs.backend.int
import stubs.backend.str
import java.io.File

/** A call recording uploaded by the service, as the app starts it, against the backend stand-in on BuildConfig.BASE_URL's port. */
@RunWith(RobolectricTestRunner::class)
class UploadRecordingServiceTest {
    /**
     * Bound to BASE_URL's port so the service, started as the app starts it, reaches this Backend;
     * each test instance gets its own, stopped after the test.
     */
    private val backend = Backend(URI(BuildConfig.BASE_URL).port).start()

    @After
    fun stop() = backend.stop()

    @Test
    fun recordingIsUploadedAndTheCallLogCreated() {
        val app = appSignedIn("sales")
        val recording = File(app.cacheDir, "call_13800000000.m4a").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        // The task must exist before the service starts, since upload() finds it by file path and
        // fails on a null task otherwise.
        PendingUploadStore.enqueue(PendingUploadStore.Task(filePath = recording.path, customerId = 7, phoneNumber = "13800000000", duration = 30L))

        val intent = Intent(app, UploadRecordingService::class.java)
            .putExtra("file_path", recording.path)
            .putExtra("customer_id", 7)
            .putExtra("phone_number", "13800000000")
            .putExtra("duration", 30L)
            .putExtra("call_direction", "outgoing")
        upload(intent, recording)

        // single() also checks that exactly one call log was created.
        val log = backend.store.table("calls").all().single()
        val ossUrl = log.str("oss_url")!!
        // The bytes stored under the returned URL must equal the four bytes written to the file.
        assertArrayEquals(byteArrayOf(1, 2, 3, 4), backend.files.get(ossUrl)!!.bytes)
        assertEquals(7, log.int("customer_id"))
        // sales_id must be the signed-in user's id; the intent carries no user.
        assertEquals(backend.userId("sales"), log.int("sales_id"))
        assertEquals("13800000000", log.str("callee_number"))
        assertEquals("outgoing", log.str("call_type"))
    }

    /** A follow-up's recording (the start SaveCallFollowUpJob makes: path, customer, follow-up) lands on the follow-up, and no call log is made. */
    @Test
    fun aFollowUpsRecordingIsSetOnTheFollowUp() {
        val app = appSignedIn("sales")
        val recording = File(app.cacheDir, "follow_up.m4a").apply { writeBytes(byteArrayOf(5, 6)) }
        // Inserts the follow-up directly into the Backend's table, and uses its generated id in
        // both the task and the intent.
        val followUpId = backend.store.table("follow_ups").insert(JsonObject().apply { addProperty("customer_id", 7); addProperty("content", "回访") }).int("id")!!
        PendingUploadStore.enqueue(PendingUploadStore.Task(filePath = recording.path, customerId = 7, followUpId = followUpId))

        // There are no phone number, duration or direction extras, since a follow-up's start
        // carries only the path, the customer and the follow-up.
        upload(Intent(app, UploadRecordingService::class.java).putExtra("file_path", recording.path).putExtra("customer_id", 7).putExtra("follow_up_id", followUpId), recording)

        val url = backend.store.table("follow_ups").get(followUpId)!!.str("recording_url")!!
        assertArrayEquals(byteArrayOf(5, 6), backend.files.get(url)!!.bytes)
        assertEquals(0, backend.store.table("calls").all().size)
    }

    /** Starts the service as the app does and waits for the recording's task to succeed; the local file is then gone. */
    private fun upload(intent: Intent, recording: File) {
        // startCommand with flags 0 and startId 1 delivers the intent to onStartCommand as the
        // system would.
        Robolectric.buildService(UploadRecordingService::class.java, intent).create().startCommand(0, 1)
        // Runs at most 200 rounds of 50 ms, about 10 seconds; each round idles the main looper so
        // work posted there runs.
        for (i in 0 until 200) {
            if (PendingUploadStore.getTaskByFilePath(recording.path)!!.state == PendingUploadStore.State.SUCCESS) break
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        val task = PendingUploadStore.getTaskByFilePath(recording.path)!!
        // The task's errorMessage becomes the failure message when the state is not SUCCESS.
        assertEquals(task.errorMessage, PendingUploadStore.State.SUCCESS, task.state)
        assertFalse(recording.exists())
    }
}
