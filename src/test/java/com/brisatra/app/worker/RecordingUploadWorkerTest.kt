/*
 * Builds RecordingUploadWorker through the application's WorkManager worker factory and runs
 * doWork once against a Backend on BASE_URL's port. First it sets up a calls row without oss_url
 * and a PendingUploadStore task naming that row. After doWork the task must be SUCCESS and the
 * local file deleted. The row's oss_url must point at the uploaded bytes.
 */
package com.brisatra.app.worker

import java.net.URI
import com.brisatra.app.BuildConfig
import androidx.work.ListenableWorker
import app.ui.appSignedIn
import app.ui.workerParameters
import com.brisatra.app.service.PendingUploadStore
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.str
import java.io.File
import java.util.concurrent.Executors

/** The periodic retry, built by the application's worker factory, uploads a queued recording and fills the call log's oss_url. */
@RunWith(RobolectricTestRunner::class)
class RecordingUploadWorkerTest {
    private val backend = Backend(URI(BuildConfig.BASE_URL).port).start()

    @After
    fun stop() = backend.stop()

    @Test
    fun queuedRecordingIsUploadedOntoItsCallLog() {
        val app = appSignedIn("sales")
        // The row holds only customer_id; its generated id ties the task to this call log.
        val callLogId = backend.store.table("calls").insert(JsonObject().apply { addProperty("customer_id", 7) }).get("id").asInt
        val recording = File(app.cacheDir, "call_7.m4a").apply { writeBytes(byteArrayOf(5, 6, 7)) }
        PendingUploadStore.enqueue(PendingUploadStore.Task(filePath = recording.path, customerId = 7, callLogId = callLogId))

        // Serves as the WorkerParameters' background executor, and is shut down once the checks
        // pass.
        val executor = Executors.newSingleThreadExecutor()
        val params = workerParameters(executor, app.workManagerConfiguration.workerFactory)
        // createWorkerWithDefaultFallback builds the worker through the factory and falls back to
        // reflection when the factory returns null; the cast fails if another type comes back.
        val worker = app.workManagerConfiguration.workerFactory
            .createWorkerWithDefaultFallback(app, RecordingUploadWorker::class.java.name, params) as RecordingUploadWorker
        // doWork is called directly, without WorkManager scheduling, and must return success.
        assertEquals(ListenableWorker.Result.success(), runBlocking { worker.doWork() })

        assertEquals(PendingUploadStore.State.SUCCESS, PendingUploadStore.getTaskByFilePath(recording.path)!!.state)
        assertFalse(recording.exists())
        val ossUrl = backend.store.table("calls").get(callLogId)!!.str("oss_url")!!
        assertArrayEquals(byteArrayOf(5, 6, 7), backend.files.get(ossUrl)!!.bytes)
        executor.shutdown()
    }
}
