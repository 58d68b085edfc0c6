/*
 * Maps a variant number to a single launcher.e0 call. Variant 0 passes a two-entry location
 * permission array, 3 passes the camera permission, and 5 passes a wildcard MIME type. Every other
 * value, including ones outside 0 to 6, passes the image MIME type.
 */
package app.measure

import c.e0
import kotlin.jvm.internal.Lambda

/** Launches [launcher] with location permissions, the camera permission or a MIME type, by [variant]. */
internal class PermissionOrPickerLauncher(
    private val launcher: c.g_2,
    private val variant: Int
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        when (variant) {
            0 -> {
                val perms = arrayOf(
                    "android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.ACCESS_COARSE_LOCATION"
                )
                // Both permission strings go in one e0 call rather than one call each.
                launcher.e0(perms)
            }
            1 -> launcher.e0("image/*")
            2 -> launcher.e0("image/*")
            3 -> launcher.e0("android.permission.CAMERA")
            4 -> launcher.e0("image/*")
            5 -> launcher.e0("*/*")
            6 -> launcher.e0("image/*")
            else -> launcher.e0("image/*")
        }
    }
}
