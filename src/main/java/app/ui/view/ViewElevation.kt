// View helpers that CustomerSortComparator key 13 calls: a view's z (elevation plus translation) and the cached view field it reads.
package app.ui.view

import android.view.View
import java.lang.reflect.Field

object ViewElevation {
    fun zOf(view: View): Float = view.z
}

object ViewReflectionCache {
    val cachedField: Field by lazy { View::class.java.getDeclaredField("mTop").apply { isAccessible = true } }
}
