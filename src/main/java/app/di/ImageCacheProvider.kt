/*
 * Builds a new Coil cache on each invoke, chosen by id: id 0 gives a memory cache capped at a
 * quarter of the app's available memory, and any other id gives a disk cache under cacheDir.
 * Nothing is kept here, so callers must hold the result.
 */
package app.di

import android.content.Context
import coil.disk.DiskCache
import coil.memory.MemoryCache
import com.brisatra.app.McrmApplication
import java.io.File
import kotlin.io.resolve
import kotlin.jvm.internal.Lambda

class ImageCacheProvider(val application: McrmApplication, val id: Int) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        val context: Context = application
        when (id) {
            0 -> {
                val builder = MemoryCache.Builder(context)
                builder.maxSizePercent(0.25)
                return builder.build()
            }
            else -> {
                val builder2 = DiskCache.Builder()
                val resolve: File = context.cacheDir.resolve("image_cache")
                builder2.directory(resolve)
                // 536870912 is 512 × 1024 × 1024, a 512 MiB ceiling.
                builder2.maxSizeBytes(536870912L)
                return builder2.build()
            }
        }
    }
}
