package app.viewer

/** Gap (dp) between the picture thumbnails. */
object MediaDimens {
    const val gap = 8f
}
