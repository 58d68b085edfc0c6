package app.routes

import android.net.Uri

/** The media picker that the after-sale pieces (PickImageAction) are handed: opens the system picker for [mime] and hands the picked files to [onResult]. */
fun interface PickerCallbacks {
    operator fun invoke(mime: String, onResult: (List<Uri>) -> Unit)
}
