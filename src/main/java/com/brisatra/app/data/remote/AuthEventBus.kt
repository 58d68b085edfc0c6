/*
 * Process-wide bus publishing AuthEvent values; only collectors subscribed at emission time
 * receive them.
 */
package com.brisatra.app.data.remote

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * App 级别的认证事件总线，供 TokenAuthenticator 在刷新失败时发出通知。
 * 使用 MutableSharedFlow（replay=0），事件不会重放。
 */
object AuthEventBus {
    /**
     * tryEmit never suspends; past this one spare slot, events for a lagging collector are
     * dropped.
     */
    private val _events = MutableSharedFlow<AuthEvent>(extraBufferCapacity = 1)
    val events: SharedFlow<AuthEvent> = _events

    fun emitKickedOut(message: String) {
        _events.tryEmit(AuthEvent.KickedOut(message))
    }

    fun emitTokenExpired() {
        _events.tryEmit(AuthEvent.TokenExpired)
    }
}
