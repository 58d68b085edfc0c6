/*
 * Holds the recordings waiting for upload in a ConcurrentHashMap keyed by file path, and mirrors
 * the whole map into SharedPreferences under "queue" after every change. enqueue and updateTask
 * change the map and then call persist, which serialises each task with toJson; fromJson and
 * taskFromJson turn a stored object back into a Task. prefs must be set before the first write,
 * and within this object only refreshSyncStatus sets dirty.
 */
package com.brisatra.app.service

import android.content.SharedPreferences
import android.util.Log
import b7.a_2
import b7.c_2
import b7.e
import b7.f
import b7.g
import b7.h
import b7.i
import java.util.concurrent.ConcurrentHashMap

object PendingUploadStore {
    private const val KEY_TASKS = "queue"

    lateinit var prefs: SharedPreferences
    val tasksByFilePath = ConcurrentHashMap<String, Task>()
    @Volatile
    var dirty = false

    /** Set once the stored queue has been read into memory (McrmApplication). */
    @Volatile
    var initialized = false

    /** The queue under the name McrmApplication reads. */
    val tasks: ConcurrentHashMap<String, Task> get() = tasksByFilePath

    enum class State { PENDING, UPLOADING, SUCCESS, FAILED }

    /** One recording to upload, keyed by its file path; the ids are -1 when not known. */
    data class Task(
        val filePath: String,
        val customerId: Int = -1,
        val followUpId: Int = -1,
        val callLogId: Int = -1,
        val callDirection: String = "outgoing",
        val duration: Long = 0L,
        val phoneNumber: String = "",
        val customerName: String = "",
        val state: State = State.PENDING,
        val errorMessage: String? = null,
        val retryCount: Int = 0,
        val createdAt: Long = System.currentTimeMillis(),
        val updatedAt: Long = System.currentTimeMillis(),
        val callStartTime: Long = 0L
    )

    fun getTaskByFilePath(filePath: String): Task? = tasksByFilePath[filePath]

    fun taskFromJson(obj: c_2): Task = fromJson(obj)

    /** Marks whether any task still waits for upload and writes the restored queue back. */
    fun refreshSyncStatus() {
        // Is true while any task is not SUCCESS; an empty queue gives false.
        dirty = tasksByFilePath.values.any { it.state != State.SUCCESS }
        persist()
    }

    fun enqueue(task: Task) {
        // A task for an existing path replaces the old one entirely, retry count included.
        tasksByFilePath[task.filePath] = task
        persist()
    }

    fun setTaskState(filePath: String, state: State) {
        updateTask(filePath, state, null)
    }

    fun updateTask(
        filePath: String,
        state: State,
        errorMessage: String?
    ) {
        // Unknown paths are ignored. FAILED adds one to retryCount while other states keep it, and
        // errorMessage is always overwritten, so setTaskState clears it to null.
        val existing = tasksByFilePath[filePath] ?: return
        val now = System.currentTimeMillis()
        val updated = existing.copy(
            state = state,
            errorMessage = errorMessage,
            retryCount = if (state == State.FAILED) existing.retryCount + 1 else existing.retryCount,
            updatedAt = now
        )
        tasksByFilePath[filePath] = updated
        persist()
    }

    @Synchronized
    fun persist() {
        try {
            val arr = a_2()
            // The whole map is written each time, in the map's iteration order rather than
            // insertion order.
            tasksByFilePath.values.forEach { t ->
                arr.e(toJson(t))
            }
            // apply() updates the in-memory prefs at once and writes to disk later. If prefs was
            // never set, the access throws inside this try and is only logged, while the map keeps
            // the change.
            prefs.edit().putString(KEY_TASKS, arr.toString()).apply()
        } catch (e: Exception) {
            Log.e("PendingUploadStore", "持久化队列失败", e)
        }
    }

    fun toJson(t: Task): c_2 {
        val o = c_2()
        o.i(t.filePath, "filePath")
        o.h(t.customerId, "customerId")
        o.h(t.followUpId, "followUpId")
        o.h(t.callLogId, "callLogId")
        o.i(t.callDirection, "callDirection")
        o.i(t.duration, "duration")
        o.i(t.phoneNumber, "phoneNumber")
        o.i(t.customerName, "customerName")
        o.i(t.state.name, "state")
        // A null message is stored as an empty string, and fromJson turns an empty one back into
        // null.
        o.i(t.errorMessage ?: "", "errorMessage")
        o.h(t.retryCount, "retryCount")
        o.i(t.createdAt, "createdAt")
        o.i(t.updatedAt, "updatedAt")
        o.i(t.callStartTime, "callStartTime")
        return o
    }

    fun fromJson(obj: c_2): Task {
        // Unknown state names fall back to PENDING. When reading duration or callStartTime throws,
        // they become 0; when createdAt or updatedAt throws, they become the current time.
        return Task(
            filePath = obj.g("filePath", ""),
            customerId = obj.f(-1, "customerId"),
            followUpId = obj.f(-1, "followUpId"),
            callLogId = obj.f(-1, "callLogId"),
            callDirection = obj.g("callDirection", "outgoing"),
            duration = try { obj.e("duration") } catch (e: Exception) { 0L },
            phoneNumber = obj.g("phoneNumber", ""),
            customerName = obj.g("customerName", ""),
            state = runCatching { State.valueOf(obj.g("state", State.PENDING.name)) }
                .getOrDefault(State.PENDING),
            errorMessage = obj.g("errorMessage", "").ifEmpty { null },
            retryCount = obj.f(0, "retryCount"),
            createdAt = try { obj.e("createdAt") } catch (e: Exception) { System.currentTimeMillis() },
            updatedAt = try { obj.e("updatedAt") } catch (e: Exception) { System.currentTimeMillis() },
            callStartTime = try { obj.e("callStartTime") } catch (e: Exception) { 0L }
        )
    }
}
