/*
 * Error outcome of the image picker that carries a message; two instances are equal exactly when
 * their messages match, and their hash comes from the message alone.
 */
package app.camera

class ImagePickerErrorState(val message: String) : ImagePickerState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ImagePickerErrorState) {
            return false
        }
        if (message != other.message) {
            return false
        }
        return true
    }

    override fun hashCode(): Int = message.hashCode()

    override fun toString(): String = "Error(message=$message)"
}
