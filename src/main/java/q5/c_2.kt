// Joins the R8 outline bucket q5.c_2 (media type parsing) to okhttp3.
package q5

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull

object c_2 {
    /** String.toMediaTypeOrNull() */
    @JvmStatic fun J(mediaType: String): MediaType? = mediaType.toMediaTypeOrNull()
}
