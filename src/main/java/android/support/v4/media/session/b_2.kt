package android.support.v4.media.session

import okhttp3.ResponseBody

// Joins: the merged helper object b_2; the customer area's member here, other areas add theirs as extensions (MessagesJoins.kt, ...).
object b_2 {
    /** The error body's message (see app.util.MessageFormatter). */
    @JvmStatic fun n(body: ResponseBody?): String = app.util.MessageFormatter.read(body)
}
