// Joins the R8 name image.e_2 (Coil's URI checks, which UriMapper calls) to coil.util.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package image

object e_2 {
    /** Whether [uri] names a file of the app's assets (file:///android_asset/...). */
    @JvmStatic fun e(uri: android.net.Uri): Boolean = coil.util.isAssetUri(uri)
}
