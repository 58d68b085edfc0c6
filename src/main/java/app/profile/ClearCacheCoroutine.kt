/*
 * Clears the app cache off the main thread, then refreshes a Compose state holding the cache size
 * and confirms with a toast; callers run it as a suspend block.
 */
package app.profile

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClearCacheCoroutine(
    private val content: MutableState<Long?>,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO, ClearCacheTask(context))
        // Runs only after the IO block returns, back on the caller's dispatcher, so the new size
        // is measured after clearing and written from the caller's context.
        content.value = calculateCacheSize(context)
        Toast.makeText(context, "\u7f13\u5b58\u5df2\u6e05\u9664", Toast.LENGTH_SHORT).show()
    }
}
