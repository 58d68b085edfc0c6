package app.util

import android.os.Build
import java.util.Locale

/**
 * OS version checks. On API 30 and later, loading this object queries the SDK extension levels
 * through [ApiLevelRegistry].
 */
object AndroidVersion {
    /**
     * Runs once, when the object is first loaded. Every query sits behind the same API 30 check,
     * so earlier releases make no extension-level call.
     */
    init {
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= Build.VERSION_CODES.R) {
            // Each query asks about a different level, but all are gated on R rather than on the
            // level being asked about.
            ApiLevelRegistry.hasExtensionLevel(Build.VERSION_CODES.R)
        }
        if (sdkInt >= Build.VERSION_CODES.R) {
            ApiLevelRegistry.hasExtensionLevel(Build.VERSION_CODES.S)
        }
        if (sdkInt >= Build.VERSION_CODES.R) {
            ApiLevelRegistry.hasExtensionLevel(Build.VERSION_CODES.TIRAMISU)
        }
        if (sdkInt >= Build.VERSION_CODES.R) {
            ApiLevelRegistry.hasExtensionLevel(1000000)
        }
    }

    /**
     * True on API 33 and later, or on an API 32 pre-release build whose codename sorts at or
     * after Tiramisu.
     */
    @JvmStatic
    fun supportsPredictiveBackGesture(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ||
        (
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2 &&
                Build.VERSION.CODENAME != "REL" &&
                Build.VERSION.CODENAME.uppercase(Locale.ROOT) >=
                "Tiramisu".uppercase(Locale.ROOT)
        )
}
