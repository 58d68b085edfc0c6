package app.aftersale.ui

import android.net.Uri

/**
 * Sends every list of picked Uris to queueUploads with the stored tag and false, whatever the
 * kind.
 */
class UriListCallback(
    private val uploader: FeedbackViewModel,
    private val tag: String,
    private val kind: Int,
) : (List<Uri>) -> Unit {
    override fun invoke(uris: List<Uri>) {
        when (kind) {
            0 -> uploader.queueUploads(tag, uris, false)
            else -> uploader.queueUploads(tag, uris, false)
        }
    }
}
