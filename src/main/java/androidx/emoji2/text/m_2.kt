package androidx.emoji2.text

import android.content.Context

/** Hilt's ApplicationContextModule as the DI graph holds it: the application context, read as c (Kotlin) and context (Java). */
class m_2(@JvmField val context: Context) {
    val c: Context get() = context
}
