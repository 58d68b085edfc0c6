/*
 * Holds one process-wide SharedPreferences handle; reading it before assignment throws.
 */
package com.brisatra.app.service

import android.content.SharedPreferences

/**
 * 已处理事件存储：SharedPreferences `processed_event_store`，由 McrmApplication 启动时设置。
 */
object ProcessedEventStore {
    lateinit var prefs: SharedPreferences
}
