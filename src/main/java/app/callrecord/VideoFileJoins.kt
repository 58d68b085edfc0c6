package app.callrecord

import android.content.Context
import android.net.Uri
import app.camera.copyVideoToFile
import java.io.File
import java.io.IOException

/** The picked video as it is, copied to a file of the cache directory (the upload sends the original). */
fun fallbackFile(context: Context, uri: Uri): File =
    copyVideoToFile(context, uri) ?: throw IOException("can't read $uri")
