// Joins: the back dispatcher under its R8 name (y_2.d, the daily report actions' back) to androidx.activity's OnBackPressedDispatcher.
package androidx.activity

typealias y_2 = OnBackPressedDispatcher

fun y_2.d() = onBackPressed()
