/*
 * Converts an image source input into another model type chosen by the constructor's type code.
 * Each branch casts input without checking, so an input of the wrong type throws
 * ClassCastException. A null result means this mapper does not handle the input.
 */
package app.media

import K6.i
import K6.r_2
import android.content.res.Resources
import android.net.Uri
import q4.a
import q4.l_2
import image.e_2
import java.io.File
import java.nio.ByteBuffer

/**
 * Maps [input] according to [type]:
 * 0 byte array to [ByteBuffer], 1 file [Uri] to [File], 2 [r_2] to its `i` value,
 * 3 resource id to an android.resource [Uri], 4 named android.resource [Uri] to an id-based one,
 * anything else a string to [Uri]. Returns null where the input doesn't apply.
 */
class UriMapper(val type: Int) {
    fun map(input: Any, options: l_2): Any? {
        return when (type) {
            0 -> ByteBuffer.wrap(input as ByteArray)

            1 -> {
                val uri = input as Uri
                var file: File? = null
                // A File is built only when e_2.e(uri) is false, the scheme is absent or "file",
                // and the path starts with "/" and has at least one segment.
                if (!e_2.e(uri)) {
                    val scheme = uri.scheme
                    if ((scheme == null || scheme == "file") &&
                        uri.path.orEmpty().startsWith('/') &&
                        uri.pathSegments.firstOrNull() != null
                    ) {
                        // A file URI uses its decoded path, while a scheme-less one uses the whole
                        // string; for example, "/sdcard/a.jpg" becomes File("/sdcard/a.jpg").
                        file = if (uri.scheme == "file") {
                            uri.path?.let(::File)
                        } else {
                            File(uri.toString())
                        }
                    }
                }
                file
            }

            2 -> (input as r_2).i

            3 -> {
                val context = options.a
                val resId = (input as Number).toInt()
                try {
                    // Looking up the entry name checks that the id exists, so an unknown id gives
                    // null instead of a URI that points nowhere.
                    if (context.resources.getResourceEntryName(resId) == null) {
                        return null
                    }
                } catch (e: Resources.NotFoundException) {
                    return null
                }
                Uri.parse("android.resource://${context.packageName}/$resId")
            }

            4 -> {
                val uri = input as Uri
                if (uri.scheme == "android.resource") {
                    val authority = uri.authority
                    if (authority != null && authority.isNotBlank() && uri.pathSegments.size == 2) {
                        val packageName = uri.authority ?: ""
                        // An unknown package makes this throw NameNotFoundException, which is not
                        // caught here.
                        val resources = options.a.packageManager.getResourcesForApplication(packageName)
                        val pathSegments = uri.pathSegments
                        val resType = pathSegments[0]
                        val id = resources.getIdentifier(pathSegments[1], resType, packageName)
                        // getIdentifier returns 0 when nothing matches; this throws
                        // IllegalStateException instead of returning null.
                        check(id != 0) { "Invalid android.resource URI: $uri" }
                        return Uri.parse("android.resource://$packageName/$id")
                    }
                }
                null
            }

            else -> Uri.parse(input as String)
        }
    }
}
