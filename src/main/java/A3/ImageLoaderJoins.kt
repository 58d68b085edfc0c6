// Joins the R8 name A3.M_2 (coil's ImageLoader.Builder with its lazy caches c, d and options f) to coil.ImageLoader.Builder.
package A3

import android.content.Context
import coil.ImageLoader
import coil.disk.DiskCache
import coil.memory.MemoryCache
import u4.k_2

class M_2(context: Context) {
    private val builder = ImageLoader.Builder(context)

    /** The memory cache, built on first use. */
    @JvmField var c: Lazy<*>? = null

    /** The disk cache, built on first use. */
    @JvmField var d: Lazy<*>? = null

    @JvmField var f: k_2 = k_2()

    /** build() */
    fun e(): ImageLoader {
        c?.let { cache -> builder.memoryCache { cache.value as MemoryCache? } }
        d?.let { cache -> builder.diskCache { cache.value as DiskCache? } }
        return builder
            .addLastModifiedToFileCacheKey(f.a)
            .networkObserverEnabled(f.b)
            .respectCacheHeaders(f.c)
            .bitmapFactoryMaxParallelism(f.d)
            .bitmapFactoryExifOrientationPolicy(f.e)
            .build()
    }
}
