package com.brisatra.app

import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.di.AppComponent
import com.brisatra.app.data.local.AppDatabase
import com.brisatra.app.data.remote.api.AuthApi
import com.brisatra.app.data.remote.api.CustomerApi
import com.brisatra.app.worker.RecordingUploadWorker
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

        val periodic = workManager.getWorkInfosForUniqueWork("recording_upload_retry").get(10, TimeUnit.SECONDS)
        assertEquals(1, periodic.size)
        assertEquals(WorkInfo.State.ENQUEUED, periodic[0].state)
        assertTrue(RecordingUploadWorker::class.java.name in periodic[0].tags)
        val once = workManager.getWorkInfosForUniqueWork("recording_upload_retry_once").get(10, TimeUnit.SECONDS)
        assertEquals(RecordingUploadWorker::class.java.name, once.single().tags.single())

        val component = app.generatedComponent() as AppComponent
        assertTrue(component.databaseProvider.get() is AppDatabase)
        assertTrue(component.authApiProvider.get() is AuthApi)
        assertTrue(component.customerApiProvider.get() is CustomerApi)
    }
}
