/*
 * Checks what McrmApplication's startup leaves behind, read after Robolectric creates the
 * application. It expects two unique RecordingUploadWorker works to be enqueued, the graph's
 * database and API providers to be in place, and Coil's disk cache to sit under cacheDir. It also
 * checks that an upload queue saved in shared preferences is reloaded, with an interrupted upload
 * put back to PENDING.
 */
package com.brisatra.app

import android.content.Context
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.di.AppComponent
import com.brisatra.app.data.local.AppDatabase
import com.brisatra.app.data.remote.api.AuthApi
import com.brisatra.app.data.remote.api.CustomerApi
import com.brisatra.app.service.PendingUploadStore
import com.brisatra.app.worker.RecordingUploadWorker
import coil.Coil
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class McrmApplicationTest {

    @Test
    fun startSchedulesTheRecordingUploadAndBuildsTheGraph() {
        // Robolectric creates the application named in the manifest and runs its onCreate.
        val app = RuntimeEnvironment.getApplication() as McrmApplication
        val workManager = WorkManager.getInstance(app)

        // get blocks on the future for up to 10 seconds; exactly one entry means the unique work
        // was enqueued once.
        val periodic = workManager.getWorkInfosForUniqueWork("recording_upload_retry").get(10, TimeUnit.SECONDS)
        assertEquals(1, periodic.size)
        assertEquals(WorkInfo.State.ENQUEUED, periodic[0].state)
        assertTrue(RecordingUploadWorker::class.java.name in periodic[0].tags)
        val once = workManager.getWorkInfosForUniqueWork("recording_upload_retry_once").get(10, TimeUnit.SECONDS)
        // The two single() calls require exactly one work item carrying exactly one tag, the
        // worker's class name.
        assertEquals(RecordingUploadWorker::class.java.name, once.single().tags.single())

        val component = app.generatedComponent() as AppComponent
        assertTrue(component.databaseProvider.get() is AppDatabase)
        assertTrue(component.authApiProvider.get() is AuthApi)
        assertTrue(component.customerApiProvider.get() is CustomerApi)
        // Coil takes its image loader from the application: the disk cache under cacheDir.
        assertEquals(File(app.cacheDir, "image_cache"), Coil.imageLoader(app).diskCache!!.directory.toFile())
    }

    @Test
    fun startRestoresTheUploadQueueWithInterruptedUploadsPending() {
        // The queue as an earlier process left it: one upload cut off while running, one failed.
        val app = RuntimeEnvironment.getApplication() as McrmApplication
        // commit writes synchronously, so the queue is already stored before onCreate runs again.
        app.getSharedPreferences("pending_upload_store", Context.MODE_PRIVATE).edit().putString(
            "queue",
            """[{"filePath":"/rec/a.m4a","customerId":7,"followUpId":3,"state":"UPLOADING","retryCount":1},
                {"filePath":"/rec/b.m4a","customerId":8,"state":"FAILED","errorMessage":"HTTP 500","retryCount":2}]"""
        ).commit()
        // Resetting the in-memory store makes the second onCreate load the queue from preferences
        // instead of keeping what the first start loaded.
        PendingUploadStore.tasksByFilePath.clear()
        PendingUploadStore.initialized = false

        app.onCreate()

        val a = PendingUploadStore.getTaskByFilePath("/rec/a.m4a")!!
        // The upload cut off in UPLOADING comes back as PENDING, keeping its followUpId and
        // retryCount.
        assertEquals(PendingUploadStore.State.PENDING, a.state)
        assertEquals(3, a.followUpId)
        assertEquals(1, a.retryCount)
        val b = PendingUploadStore.getTaskByFilePath("/rec/b.m4a")!!
        assertEquals(PendingUploadStore.State.FAILED, b.state)
        assertEquals("HTTP 500", b.errorMessage)
        // b's JSON has no followUpId, and it reads back as -1.
        assertEquals(-1, b.followUpId)
    }
}
