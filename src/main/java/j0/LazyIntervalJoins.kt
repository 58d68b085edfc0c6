// Joins the R8 names j0.r_2 (a lazy layout interval: a() = type, getKey() = key) and j0.d_2 (the default key of an index) to Compose foundation.
@file:OptIn(ExperimentalFoundationApi::class)

package j0

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.layout.LazyLayoutIntervalContent
import androidx.compose.foundation.lazy.layout.getDefaultLazyLayoutKey

typealias r_2 = LazyLayoutIntervalContent.Interval

fun r_2.a(): (Int) -> Any? = type

fun r_2.getKey(): ((Int) -> Any)? = key

fun d_2(index: Int): Any = getDefaultLazyLayoutKey(index)
