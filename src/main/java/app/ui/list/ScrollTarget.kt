// A list prefetch task as CustomerSortComparator key 5 orders them: its list view, whether it runs now, the view's velocity and the distance to the item.
package app.ui.list

import android.view.View

class ScrollTarget(
    @JvmField var recyclerView: View? = null,
    @JvmField var immediate: Boolean = false,
    @JvmField var velocity: Int = 0,
    @JvmField var distance: Int = 0,
)
