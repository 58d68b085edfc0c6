/*
 * Wraps a feedback item and a callback into a no-argument action that reports the item's key with
 * a boolean.
 */
package app.aftersale.ui

import com.brisatra.app.data.remote.api.FeedbackItemDto

private class FeedbackToggleAction(
    private val callback: (String, Boolean) -> Unit,
    private val item: FeedbackItemDto,
    private val flag: Int
) : () -> Unit {
    override fun invoke() {
        val key = item.key
        // Only a flag of zero gives false; any other value, negative included, gives true.
        when (flag) {
            0 -> callback(key, false)
            else -> callback(key, true)
        }
    }
}
