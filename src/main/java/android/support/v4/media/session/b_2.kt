package android.support.v4.media.session

import okhttp3.ResponseBody

// Joins: the merged helper object b_2 under the members that the customer area calls (other areas add theirs here).
object b_2 {
    /** The error body's message (see app.util.MessageFormatter). */
    @JvmStatic fun n(body: ResponseBody?): String = app.util.MessageFormatter.read(body)
}
