// Joins the R8 name androidx.compose.foundation.lazy.a_2 to LazyItemScope.
package androidx.compose.foundation.lazy

typealias a_2 = LazyItemScope
