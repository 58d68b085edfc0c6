package com.brisatra.app

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.di.AppComponent
import com.brisatra.app.data.local.AppDatabase
import com.brisatra.app.data.remote.api.AuthApi
import com.brisatra.app.data.remote.api.CustomerApi
import com.brisatra.app.service.PendingUploadStore
import com.brisatra.app.worker.RecordingUploadWorker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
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

        // A queued recording whose file is gone; the one-time run waits for a validated network,
        // then goes through the graph's worker factory and marks it failed.
        PendingUploadStore.enqueue(PendingUploadStore.Task(filePath = "/missing/rec.m4a", customerId = 7, followUpId = 3))
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val network = connectivity.activeNetwork!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
        var once: List<WorkInfo> = emptyList()
        for (i in 0 until 100) {
            shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(network, capabilities) }
            ShadowLooper.idleMainLooper()
            once = workManager.getWorkInfosForUniqueWork("recording_upload_retry_once").get(10, TimeUnit.SECONDS)
            if (once.singleOrNull()?.state == WorkInfo.State.SUCCEEDED) break
            Thread.sleep(50)
        }
        assertEquals(WorkInfo.State.SUCCEEDED, once.single().state)
        val task = PendingUploadStore.getTaskByFilePath("/missing/rec.m4a")!!
        assertEquals(PendingUploadStore.State.FAILED, task.state)
        assertEquals("文件不存在", task.errorMessage)

        val component = app.generatedComponent() as AppComponent
        assertTrue(component.databaseProvider.get() is AppDatabase)
        assertTrue(component.authApiProvider.get() is AuthApi)
        assertTrue(component.customerApiProvider.get() is CustomerApi)
    }
}
