package app.camera

import android.content.Context
import android.net.Uri
import java.io.File

// Joins for the measure area: the file helpers it calls under other names.

/** The picked content copied to a file of the cache directory (any type); null when it can't be read. */
fun copyUriToFile(context: Context, uri: Uri): File? = uriToFile(context, uri)

/** The picked image or video as a file to upload: videos keep their type, anything else is read as a picture. */
fun resolveFile(context: Context, uri: Uri): File? =
    if (isVideoUri(context, uri)) copyVideoToFile(context, uri) else copyImageToFile(context, uri)
