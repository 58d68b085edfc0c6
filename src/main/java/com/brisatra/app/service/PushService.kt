/*
 * Keeps a push connection open as a service. onCreate fetches the WebSocketManager from the
 * application's component, creates the high-importance alert channel and starts
 * PushEventsCollector on a main-thread scope. onStartCommand connects, and onDestroy disconnects,
 * cancels the collector and releases the tone generator.
 */
package com.brisatra.app.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.media.ToneGenerator
import android.os.Build
import android.os.IBinder
import app.callrecord.PushEventsCollector
import app.di.AppComponent
import com.brisatra.app.data.remote.websocket.WebSocketManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Keeps the Socket.IO push connection open while the user is logged in and turns each push event
 * into a system notification with tone and vibration (app.dashboard2.EventCollector, push branch).
 */
class PushService : Service() {

    lateinit var webSocketManager: WebSocketManager
    var toneGenerator: ToneGenerator? = null
    /**
     * Uses the Main dispatcher, so the collector runs on the UI thread, and cancelling this scope
     * in onDestroy ends it.
     */
    val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onCreate() {
        super.onCreate()
        val component = (application as GeneratedComponentManagerHolder).generatedComponent() as AppComponent
        webSocketManager = component.webSocketManagerProvider.get() as WebSocketManager
        // Notification channels exist only from API 26, which is why the version is checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel("brisatra_alert", "消息提醒", NotificationManager.IMPORTANCE_HIGH)
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
        }
        serviceScope.launch { PushEventsCollector(this@PushService).run() }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Every start command calls connect again, and START_STICKY asks the system to recreate
        // the service after its process is killed.
        webSocketManager.connect()
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        webSocketManager.disconnect()
        // Cancelling the scope stops the PushEventsCollector run.
        serviceScope.cancel()
        toneGenerator?.release()
        toneGenerator = null
        super.onDestroy()
    }
}
