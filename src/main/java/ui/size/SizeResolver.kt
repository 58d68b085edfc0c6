package ui.size

/** Works out the size that an image is loaded at. */
interface SizeResolver {
    suspend fun size(): Size2
}
