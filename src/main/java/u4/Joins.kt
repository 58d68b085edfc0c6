// Joins the R8 name u4.k_2 (coil's image loader options, internal to coil): a = addLastModifiedToFileCacheKey, b = networkObserverEnabled, c = respectCacheHeaders, d = bitmapFactoryMaxParallelism, e = bitmapFactoryExifOrientationPolicy; the defaults are coil's.
package u4

import coil.decode.ExifOrientationPolicy

class k_2(
    @JvmField val a: Boolean = true,
    @JvmField val b: Boolean = true,
    @JvmField val c: Boolean = true,
    @JvmField val d: Int = 4,
    @JvmField val e: ExifOrientationPolicy = ExifOrientationPolicy.RESPECT_PERFORMANCE
)
