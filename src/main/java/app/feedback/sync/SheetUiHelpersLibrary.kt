package app.feedback.sync

import Q1.b
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import app.db.records.RecordDao
import app.db.records.RecordDaoImpl
import app.db.records.RecordWriteCall
import app.lambda.ComposeState

// Parts of the R8-merged SheetUiHelpers.kt kept out of the build, beside the rest of the file (see pom.xml).

@Volatile
var volatileInstance: ComposeState? = null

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
