package app.state

import android.view.View

internal class ViewLookup(
    private val kind: Int,
) : (View) -> Any? {
    // 0: the parent view; otherwise the owner stored in the view's tag.
    override fun invoke(view: View): Any? =
        when (kind) {
            // Null when the parent is not a View, as at the top of the hierarchy.
            0 -> view.parent as? View
            else -> view.getTag(2131362309) as? StateOwner
        }

    companion object {
        val parentLookup = ViewLookup(0)
        val tagLookup = ViewLookup(1)
    }
}
