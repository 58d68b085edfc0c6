/*
 * Successful pick result holding the media URL, file name and a video flag, compared by value
 * across all three fields.
 */
package app.camera

class ImagePickerSuccessState(
    val url: String,
    val fileName: String,
    val isVideo: Boolean
) : ImagePickerState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ImagePickerSuccessState) {
            return false
        }
        if (url != other.url) {
            return false
        }
        if (fileName != other.fileName) {
            return false
        }
        if (isVideo != other.isVideo) {
            return false
        }
        return true
    }

    /**
     * Combines the three field hashes with multiplier 31, so equal instances hash alike and
     * swapping url and fileName changes the result.
     */
    override fun hashCode(): Int {
        return (31 * url.hashCode() + fileName.hashCode()) * 31 + isVideo.hashCode()
    }

    override fun toString(): String {
        return "Success(url=$url, fileName=$fileName, isVideo=$isVideo)"
    }
}
