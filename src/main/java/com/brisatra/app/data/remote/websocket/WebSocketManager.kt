/*
 * Keeps one Socket.IO connection to the server's "/ws" endpoint, authenticated by the stored
 * access token, and republishes five named server events as PushEvent values on a shared flow.
 * connect() builds the socket, registers the handlers and starts a main-thread watchdog, and
 * disconnect() stops the watchdog and drops the socket. Each event handler passes its first
 * argument to emitEvent, which turns it into a c_2 and emits without suspending. The watchdog
 * reconnects a dropped socket every 60 seconds, and a reconnect_failed hook restarts the
 * connection once after 60 seconds.
 */
package com.brisatra.app.data.remote.websocket

import android.os.Handler
import android.os.Looper
import android.util.Log
import b7.c_2
import b7.f
import b7.g
import b7.i
import io.socket.client.IO
import io.socket.client.Socket
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import app.auth2.TokenStore
import java.net.URISyntaxException

/**
 * Socket.IO manager for BRISATRA real-time push.
 *  - Query: token=<token>
 *  - Reconnect: 1s delay, 10 retries, watchdog every 60s
 */
class WebSocketManager(
    private val userPreferences: TokenStore,
) {
    /**
     * Current connection, replaced by each connect() that is not already online and set to null by
     * disconnect().
     */
    private var socket: Socket? = null
    /**
     * There is no replay, so events emitted while nothing collects are lost, and tryEmit drops an
     * event once 64 buffered ones are still unread.
     */
    private val _events = MutableSharedFlow<PushEvent>(extraBufferCapacity = 64)
    val events: SharedFlow<PushEvent> = _events
    /** The push events under the name the messages page collects them by (each one triggers its silent refresh). */
    val notifyEvents: SharedFlow<PushEvent> get() = events

    /** 重连看门狗：每 60 秒检查一次 Socket 是否在线，掉线则主动 connect */
    private val watchdogHandler = Handler(Looper.getMainLooper())
    /**
     * Stops a second posting, which would run two parallel 60-second chains; disconnect() resets
     * it so the next connect() restarts the chain.
     */
    private var watchdogStarted = false
    private val watchdog: Runnable = object : Runnable {
        override fun run() {
            // When there is no socket, this tick does nothing but still reschedules itself.
            socket?.let { s ->
                if (!s.connected()) {
                    Log.w("BRISATRA", "Socket 看门狗检测到连接断开，触发重连")
                    try { s.connect() } catch (_: Exception) {}
                }
            }
            // Reposts every time, so the loop ends only through removeCallbacks in disconnect().
            watchdogHandler.postDelayed(this, 60_000L)
        }
    }

    private fun startWatchdog() {
        if (watchdogStarted) return
        watchdogStarted = true
        watchdogHandler.postDelayed(watchdog, 60_000L)
    }

    fun connect() {
        // Repeated calls while online do nothing, and with no token the old socket is kept as it
        // is.
        if (socket?.connected() == true) return
        val token = TokenStore.accessToken ?: return
        // Listeners are removed before disconnecting, so the replaced socket can no longer run
        // handlers or emit events.
        socket?.off()
        socket?.disconnect()

        try {
            val options = IO.Options.builder()
                .setQuery("token=$token")
                .setReconnection(true)
                .setReconnectionAttempts(10)
                .setReconnectionDelay(1000L)
                .setReconnectionDelayMax(60_000L)
                .build()

            // The trailing "/" is stripped before "/api/v1", so a base ending in "/api/v1/" is cut
            // back to its root before "/ws" is appended.
            socket = IO.socket(com.brisatra.app.BuildConfig.BASE_URL.removeSuffix("/").removeSuffix("/api/v1") + "/ws", options).apply {
                on(Socket.EVENT_CONNECT, ::onConnected)
                on(Socket.EVENT_DISCONNECT, ::onDisconnected)
                on(Socket.EVENT_CONNECT_ERROR, ::onConnectError)
                // 重连次数用尽后传出连接失败：60 秒后清理旧实例并重新 connect 一次
                io().on("reconnect_failed") {
                    Log.e("BRISATRA", "Socket 重连次数用尽，60 秒后重建连接")
                    val s = this@apply
                    // disconnect() does not cancel this delayed task, but the identity check skips
                    // a socket that was replaced or cleared in the meantime.
                    watchdogHandler.postDelayed({
                        try { if (this@WebSocketManager.socket === s) { s.disconnect(); s.connect() } } catch (_: Exception) {}
                    }, 60_000L)
                }

                // Each server event name is passed through unchanged as PushEvent.event.
                on("notification", ::onNotification)
                on("order_update", ::onOrderUpdate)
                on("order_approved", ::onOrderApproved)
                on("order_rejected", ::onOrderRejected)
                on("message", ::onMessageReceived)

                connect()
            }

            // Reached only once the socket is created, so an invalid URI also leaves the watchdog
            // unstarted.
            startWatchdog()
        } catch (e: URISyntaxException) {
            Log.e("BRISATRA", "Invalid socket URI", e)
        }
    }

    fun disconnect() {
        // Stops the watchdog chain, while any queued reconnect_failed task stays posted.
        watchdogHandler.removeCallbacks(watchdog)
        watchdogStarted = false
        socket?.off()
        socket?.disconnect()
        socket = null
    }

    private fun onConnected(args: Array<out Any?>) {
        Log.d("BRISATRA", "Socket connected: ${com.brisatra.app.BuildConfig.BASE_URL.removeSuffix("/").removeSuffix("/api/v1")}/ws")
    }

    private fun onDisconnected(args: Array<out Any?>) {
        Log.d("BRISATRA", "Socket disconnected")
    }

    private fun onConnectError(args: Array<out Any?>) {
        Log.e("BRISATRA", "Socket connect error: ${args.firstOrNull()}")
    }

    private fun onNotification(args: Array<out Any?>) {
        // Only the first argument is used, so an empty call or a null first argument emits
        // nothing.
        args.firstOrNull()?.let { emitEvent("notification", it) }
    }

    private fun onOrderUpdate(args: Array<out Any?>) {
        args.firstOrNull()?.let { emitEvent("order_update", it) }
    }

    private fun onOrderApproved(args: Array<out Any?>) {
        args.firstOrNull()?.let { emitEvent("order_approved", it) }
    }

    private fun onOrderRejected(args: Array<out Any?>) {
        args.firstOrNull()?.let { emitEvent("order_rejected", it) }
    }

    private fun onMessageReceived(args: Array<out Any?>) {
        args.firstOrNull()?.let { emitEvent("message", it) }
    }

    private fun emitEvent(event: String, data: Any) {
        Log.d("BRISATRA", "WebSocket 收到事件: $event, payload=$data")
        // A String that fails to parse is kept by handing it to i on a fresh c_2 with "raw", and
        // any other type goes the same way through toString().
        val jsonObj = when (data) {
            is c_2 -> data
            is String -> try { c_2(data) } catch (e: Exception) { c_2().apply { i(data, "raw") } }
            else -> c_2().apply { i(data.toString(), "raw") }
        }

        val pushEvent = PushEvent(
            event = event,
            message = jsonObj.g("body", jsonObj.g("message", "")),
            title = jsonObj.g("title", ""),
            orderId = jsonObj.f(jsonObj.f(0, "target_id"), "orderId"),
            payload = jsonObj,
        )
        // Does not suspend, because handlers are plain callbacks, and its result is ignored, so a
        // full buffer drops the event silently.
        _events.tryEmit(pushEvent)
    }
}
