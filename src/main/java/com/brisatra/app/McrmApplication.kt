/*
 * Android application entry point. On start it loads the persisted upload queue into
 * PendingUploadStore and hands SharedPreferences to ProcessedEventStore. It then starts a
 * background sync-status refresh and schedules RecordingUploadWorker both every 15 minutes and
 * once, each needing a network connection. WorkManager gets a Hilt worker factory so workers
 * receive injected dependencies, and Coil gets an app-wide image loader.
 */
package com.brisatra.app

import android.app.Application
import android.content.Context
import android.util.Log
import b7.a
import b7.b
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import app.di.ImageCacheProvider
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.disk.DiskCache
import coil.memory.MemoryCache
import com.brisatra.app.data.local.SessionManager
import com.brisatra.app.service.PendingUploadStore
import com.brisatra.app.service.ProcessedEventStore
import com.brisatra.app.worker.RecordingUploadWorker
import dagger.hilt.android.HiltAndroidApp
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltAndroidApp
class McrmApplication : Hilt_McrmApplication(), Configuration.Provider, ImageLoaderFactory {

    /**
     * Process-wide scope on the IO dispatcher; the SupervisorJob keeps one failed child from
     * cancelling the others, and the scope is never cancelled here.
     */
    private val appScope = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.SupervisorJob() + kotlinx.coroutines.Dispatchers.IO)

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    @Inject
    lateinit var sessionManager: SessionManager

    override fun onCreate() {
        // Must stay first: Hilt's generated base class injects workerFactory and sessionManager
        // here, so they are unusable before this call.
        super.onCreate()

        // Initialize PendingUploadStore with SharedPreferences for persistence across app restarts;
        // tasks that were uploading when the app stopped are put back to pending
        if (!PendingUploadStore.initialized) {
            val sharedPreferences = applicationContext.getSharedPreferences("pending_upload_store", Context.MODE_PRIVATE)
            PendingUploadStore.prefs = sharedPreferences
            try {
                // A missing key yields "[]", so a first launch loads zero tasks.
                val json = PendingUploadStore.prefs.getString("queue", "[]") ?: "[]"
                val array = b7.a_2(json)
                for (i in 0 until array.a.size) {
                    val task = PendingUploadStore.taskFromJson(array.b(i)!!)
                    // A task saved as UPLOADING, e.g. one cut off mid-upload by a process kill, is
                    // stored as PENDING so a worker will pick it up again.
                    val restored = if (task.state == PendingUploadStore.State.UPLOADING) {
                        task.copy(state = PendingUploadStore.State.PENDING)
                    } else {
                        task
                    }
                    // Tasks are keyed by filePath, so if two saved entries share a path, the later
                    // one wins.
                    PendingUploadStore.tasks[task.filePath] = restored
                }
                Log.d("PendingUploadStore", "从磁盘加载 ${PendingUploadStore.tasks.size} 条待处理上传任务")
            } catch (e: Exception) {
                // A parse failure stops the loop, but tasks already put into the map stay there.
                Log.e("PendingUploadStore", "加载持久化队列失败", e)
            }
            // Set even after a failed load, so the queue is read at most once per process.
            PendingUploadStore.initialized = true
        }

        // Initialize ProcessedEventStore's SharedPreferences
        ProcessedEventStore.prefs = applicationContext.getSharedPreferences("processed_event_store", Context.MODE_PRIVATE)

        appScope.launch {
            // Runs on the IO dispatcher, keeping this work off the main thread during startup.
            PendingUploadStore.refreshSyncStatus()
        }

        // Schedule periodic recording upload retry every 15 minutes
        val periodicUploadRequest = PeriodicWorkRequestBuilder<RecordingUploadWorker>(
            15, TimeUnit.MINUTES
        ).setConstraints(
            Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
        ).build()

        // KEEP leaves an existing schedule untouched, so each launch does not restart the
        // 15-minute period.
        androidx.work.WorkManager.getInstance(this).enqueueUniquePeriodicWork(
            "recording_upload_retry",
            androidx.work.ExistingPeriodicWorkPolicy.KEEP,
            periodicUploadRequest
        )

        // Also enqueue an immediate one-time upload worker
        val oneTimeUploadRequest = OneTimeWorkRequestBuilder<RecordingUploadWorker>()
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            ).build()

        // REPLACE swaps out any still-queued one-time request, so each launch leaves at most one
        // of these pending.
        androidx.work.WorkManager.getInstance(this).enqueueUniqueWork(
            "recording_upload_retry_once",
            androidx.work.ExistingWorkPolicy.REPLACE,
            oneTimeUploadRequest
        )

        // Cancel any previously scheduled draft sync work
        androidx.work.WorkManager.getInstance(this).cancelUniqueWork("draft_sync_work")
    }

    /**
     * The app's image loader, which Coil asks the application for: a memory cache of a quarter of
     * the app's memory and a 512 MiB disk cache under cacheDir/image_cache (ImageCacheProvider),
     * without following the servers' cache headers.
     */
    override fun newImageLoader(): ImageLoader = ImageLoader.Builder(this)
        .memoryCache { ImageCacheProvider(this, 0).invoke() as MemoryCache }
        .diskCache { ImageCacheProvider(this, 1).invoke() as DiskCache }
        .respectCacheHeaders(false)
        .build()

    /**
     * WorkManager reads this configuration when it initializes on demand; the Hilt factory builds
     * workers such as RecordingUploadWorker with their injected constructor arguments.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()
}
