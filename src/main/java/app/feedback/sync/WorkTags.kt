package app.feedback.sync

/** The code's name for WorkManager's log tag helper. */
object WorkTags {
    fun tagWithPrefix(tag: String): String = androidx.work.Logger.tagWithPrefix(tag)
}
