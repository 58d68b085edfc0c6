package app.storage

import app.feedback.sync.WorkTags

/**
 * Log tag and file suffixes used when locating database files.
 */
object DatabasePathHelper {
    /**
     * The tag is built once, when the object is first loaded.
     */
    @JvmField
    val TAG: String = WorkTags.tagWithPrefix("WrkDbPathHelper")

    /**
     * Suffixes for database files
     */
    @JvmField
    val SUFFIXES = arrayOf("-journal", "-shm", "-wal")
}
