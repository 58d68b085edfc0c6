package app.camera

/** An image (or video) shown in the gallery, by its URL. */
data class ImageRef(val url: String) {
    companion object {
        fun fromUrl(url: String): ImageRef = ImageRef(url)
    }
}
