// Public forms of runtime helpers that the decompiled code imports by their real names (the library keeps them internal).
@file:JvmName("RuntimeJoinsKt")

package androidx.compose.runtime

fun updateChangedFlags(flags: Int): Int = A0.s_2.b0(flags)

fun invalidApplier(): Unit = A0.s_2.H()
