package app.measure

import android.content.Context
import app.files.FileTaskBlock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Runs the block on Dispatchers.IO. The caller suspends until it finishes, and its result is
 * discarded.
 */
suspend fun clearCache(ctx: Context, cb: File?) {
    // The work itself is a separate suspend block, run on the IO dispatcher.
    withContext(Dispatchers.IO, FileTaskBlock(ctx, cb, null) as suspend CoroutineScope.() -> Any?)
}
