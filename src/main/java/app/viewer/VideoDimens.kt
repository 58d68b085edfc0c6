package app.viewer

/** Gap (dp) between the video thumbnails. */
object VideoDimens {
    const val gap = 8f
}
