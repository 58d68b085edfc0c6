// Joins the R8 name S1.k_2 (core's ContentResolverCompat) to ContentResolver.openFileDescriptor.
package S1

import android.content.ContentResolver
import android.net.Uri
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor

object k_2 {
    @JvmStatic
    fun a(resolver: ContentResolver, uri: Uri, mode: String, signal: CancellationSignal?): ParcelFileDescriptor? =
        resolver.openFileDescriptor(uri, mode, signal)
}
