// Joins the R8 name C0.a_2 (the lazy layouts' IntervalList: k = get(index); an interval's a = startIndex, c = value) to Compose foundation.
@file:OptIn(ExperimentalFoundationApi::class)

package C0

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.layout.IntervalList

typealias a_2 = IntervalList<*>

fun <T> IntervalList<T>.k(index: Int): IntervalList.Interval<T> = get(index)

val IntervalList.Interval<*>.a: Int get() = startIndex

val <T> IntervalList.Interval<T>.c: T get() = value
