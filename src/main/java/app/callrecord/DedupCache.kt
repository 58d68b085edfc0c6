/*
 * Remembers recent call activity in SharedPreferences: event ids under KEY_EVT, with the last 100
 * kept, and buildKey fingerprints under KEY_FP, each mapping to a callLogId and followUpId for two
 * minutes, with the last 20 kept. Each method rewrites one stored string while holding the
 * object's lock, and does nothing until prefs is set.
 */
package app.callrecord

import b7.a_2
import b7.a
import b7.c
import b7.c_2
import b7.e
import b7.f
import b7.g
import b7.h
import b7.i

object DedupCache {
    private const val KEY_FP = "fingerprints" // JsonArray of JsonObject {key, callLogId, followUpId, ts}
    private const val KEY_EVT = "events"      // JsonArray of String (eventId)
    var prefs: android.content.SharedPreferences? = null

    /**
     * Keeps only the digits, takes the last seven, and adds a 10-second bucket: "+1 (555)
     * 012-3456" at t=1_700_000_012_345 gives "<direction>|0123456|170000001". A t of zero or less
     * always gives bucket 0.
     */
    fun buildKey(t: Long, direction: String, phone: String): String {
        val d = phone.filter { it.isDigit() }.takeLast(7)
        val b = if (t > 0L) t / 10_000 else 0L
        return "$direction|$d|$b"
    }

    @Synchronized
    fun markEventSeen(eventId: String): Boolean {
        val p = prefs ?: return false
        if (eventId.isBlank()) return false
        val arr = a_2(p.getString(KEY_EVT, "[]"))
        // 粗暴去重：如果已存在则返回 true
        for (i in 0 until arr.a.size) if ((arr.c(i)?.toString() ?: "") == eventId) return true
        // Only a repeated id returns true; a new id is stored and the call still returns false.
        arr.e(eventId)
        // 裁剪，保留最后 100 条
        if (arr.a.size > 100) {
            val arr2 = a_2()
            for (j in arr.a.size - 100 until arr.a.size) arr2.e(arr.c(j)?.toString() ?: "")
            val s = arr2
            p.edit().putString(KEY_EVT, s.toString()).apply()
        } else {
            p.edit().putString(KEY_EVT, arr.toString()).apply()
        }
        return false
    }

    @Synchronized
    fun findFingerprint(key: String): Pair<Int, Int>? {
        val p = prefs ?: return null
        val now = System.currentTimeMillis()
        val arr = a_2(p.getString(KEY_FP, "[]"))
        for (i in 0 until arr.a.size) {
            val o = arr.c(i) as? c_2 ?: continue
            if (o.g("key", "") == key) {
                // A ts that fails to read becomes 0, so the entry counts as expired.
                val ts = try { o.e("ts") } catch (e: Exception) { 0L }
                // 2分钟内有效
                if (now - ts < 2 * 60 * 1000L) {
                    return o.f(-1, "callLogId") to o.f(-1, "followUpId")
                }
            }
        }
        return null
    }

    @Synchronized
    fun rememberFingerprint(key: String, callLogId: Int, followUpId: Int) {
        val p = prefs ?: return
        val now = System.currentTimeMillis()
        val arr = a_2(p.getString(KEY_FP, "[]"))
        // 清理过期
        val arr2 = a_2()
        for (i in 0 until arr.a.size) {
            val o = arr.c(i) as? c_2 ?: continue
            // Entries with the same key are dropped first, so each key is stored at most once.
            if (o.g("key", "") == key) continue
            val ts = try { o.e("ts") } catch (e: Exception) { 0L }
            // Entries two minutes old or older are pruned only here, when a new fingerprint is
            // written.
            if (now - ts < 2 * 60 * 1000L) arr2.e(o)
        }
        // 新增
        val o = c_2().apply {
            i(key, "key")
            i(now, "ts")
            h(callLogId, "callLogId")
            h(followUpId, "followUpId")
        }
        arr2.e(o)
        // 只保留最后 20 条
        if (arr2.a.size > 20) {
            val arr3 = a_2()
            for (k in arr2.a.size - 20 until arr2.a.size) arr3.e(arr2.c(k) as? c_2)
            p.edit().putString(KEY_FP, arr3.toString()).apply()
        } else {
            p.edit().putString(KEY_FP, arr2.toString()).apply()
        }
    }
}
