package app.feedback.sync

import android.os.Build
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import app.db.records.RecordDao
import app.db.records.RecordDaoImpl
import app.db.records.RecordWriteCall
import app.lambda.ComposeState
import com.brisatra.app.R
import java.lang.ref.WeakReference

// Parts of the R8-merged SheetUiHelpers.kt kept out of the build, beside the rest of the file (see pom.xml).

@Volatile
var volatileInstance: ComposeState? = null

// dispatchUnhandledKeyEvent
fun dispatchUnhandledKeyEvent(view: View, event: KeyEvent): Boolean {
    var handled = false
    // Only runs below API 28; on newer levels it always returns false.
    if (Build.VERSION.SDK_INT < 28) {
        // Per-view state lives in a view tag and holds only weak references, so neither the event
        // nor the target view is kept alive by it.
        var manager = view.getTag(R.id.tag_unhandled_key_event_manager) as b2.Q_2?
        if (manager == null) {
            manager = b2.Q_2()
            manager.a = null
            manager.b = null
            manager.c = null
            view.setTag(R.id.tag_unhandled_key_event_manager, manager)
        }
        val lastEvent = manager.c
        // The same event object seen again is not handled a second time and returns false.
        if (lastEvent == null || lastEvent.get() !== event) {
            manager.c = WeakReference(event)
            if (manager.b == null) {
                manager.b = SparseArray()
            }
            val capturedKeys = manager.b
            var target: WeakReference<*>? = null
            // On key up the captured entry for that key code is removed, so a down/up pair is
            // routed once and then cleared.
            if (event.action == KeyEvent.ACTION_UP) {
                val index = capturedKeys.indexOfKey(event.keyCode)
                if (index >= 0) {
                    target = capturedKeys.valueAt(index) as WeakReference<*>?
                    capturedKeys.removeAt(index)
                }
            }
            if (target == null) {
                target = capturedKeys.get(event.keyCode) as WeakReference<*>?
            }
            if (target != null) {
                val listenerView = target.get() as View?
                if (listenerView != null && b2.D_2.b(listenerView)) {
                    val liveListeners = listenerView.getTag(R.id.tag_unhandled_key_listeners) as ArrayList<*>?
                    if (liveListeners != null) {
                        val last = liveListeners.size - 1
                        if (last >= 0) {
                            // No listener type is ever registered, so reaching one fails
                            a0.c_2.x(liveListeners[last])
                            throw NullPointerException()
                        }
                    }
                }
                // Returns true whenever a captured target was found, even if its view has since
                // been collected.
                handled = true
            }
        }
    }
    return handled
}

// getColorStateList
fun getColorStateList(context: Context, holder: j5.i_2, index: Int): ColorStateList? {
    val a = holder.w as TypedArray
    if (a.hasValue(index)) {
        val resourceId: Int = a.getResourceId(index, 0)
        if (resourceId != 0) {
            val value = Q1.g_2.b(context, resourceId)
            if (value != null) {
                return value
            }
        }
    }
    return holder.T(index)
}

// createCallback
fun createCallback(resolver: G1.j_2): G1.l_2 {
    // The completer is fully wired before the resolver runs, so the resolver may complete it
    // synchronously.
    val completer = G1.i_2()
    completer.c = G1.m_2()

    val future = G1.l_2(completer)
    completer.b = future
    completer.a = resolver.javaClass

    try {
        val tag = resolver.B(completer)
        // A non-null tag replaces the resolver's class as the completer's description.
        if (tag != null) {
            completer.a = tag
        }
    } catch (e: Exception) {
        // An exception from the resolver goes to the future instead of propagating to the caller.
        future.v.h(e)
    }
    return future
}

// applyNavPadding
fun applyNavPadding(modifier: N0.p_2): N0.p_2 {
    return N0.a_2.b(modifier, g0.E_2(3, 11))
}

fun combineHeaders(cachedHeaders: K6.p_2, networkHeaders: K6.p_2): K6.p_2 {
    val builder = A0.g1_2(1)
    val cachedSize = cachedHeaders.size()
    for (index in 0 until cachedSize) {
        val name = cachedHeaders.d(index)
        val value = cachedHeaders.o(index)
        // A cached Warning is dropped only when its value starts with "1". Content-Length,
        // Content-Encoding and Content-Type, and hop-by-hop headers, always come from the cache;
        // any other cached header survives only when the network response has no header of that
        // name.
        if ((!"Warning".equals(name, true) || !value.startsWith("1")) &&
            ("Content-Length".equals(name, true) || "Content-Encoding".equals(name, true) ||
                    "Content-Type".equals(name, true) || !isNotHopByHopHeader(name) ||
                    networkHeaders.b(name) == null)
        ) {
            builder.h(name, value)
        }
    }
    val networkSize = networkHeaders.size()
    for (index in 0 until networkSize) {
        val name = networkHeaders.d(index)
        // The network response adds every end-to-end header except the three Content-* ones, so
        // its values replace the cached ones they shadowed, and repeated network values are all
        // kept.
        if (!"Content-Length".equals(name, true) && !"Content-Encoding".equals(name, true) &&
            !"Content-Type".equals(name, true) && isNotHopByHopHeader(name)
        ) {
            builder.h(name, networkHeaders.o(index))
        }
    }
    return builder.i()
}

// createName
fun createName(name: String): n2.e_2 {
    return n2.e_2(name)
}

suspend fun writeRecord(dao: RecordDao, id: Int, value: String, key: String): Any? {
    val now = System.currentTimeMillis()
    // dao must be a RecordDaoImpl, or this throws ClassCastException; the timestamp is taken at
    // call time.
    val daoImpl = dao as RecordDaoImpl
    return S6.d_2.B(daoImpl.database, RecordWriteCall(daoImpl, key, now, id, value, 0))
}

/**
 * Same as writeRecord except the final argument, 1 instead of 0.
 */
suspend fun updateRecord(dao: RecordDao, id: Int, value: String, key: String): Any? {
    val now = System.currentTimeMillis()
    val daoImpl = dao as RecordDaoImpl
    return S6.d_2.B(daoImpl.database, RecordWriteCall(daoImpl, key, now, id, value, 1))
}
