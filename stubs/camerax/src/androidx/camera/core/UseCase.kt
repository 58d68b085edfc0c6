// Plain stand-in for CameraX (not served here; the camera is a device): the use cases a controller binds to the camera,
// and the provider that holds them bound.
package androidx.camera.core

open class UseCase

class Preview : UseCase()

class ImageAnalysis : UseCase()

class VideoCapture : UseCase()

/** The camera provider of a bound controller: its registry holds the use cases bound, and to which lens. */
class CameraProvider {
    val registry = UseCaseRegistry()
}

class UseCaseRegistry {
    val bound = mutableListOf<UseCase>()
    var selector: CameraSelector? = null
        private set

    fun bind(selector: CameraSelector, useCases: Array<out UseCase>) {
        this.selector = selector
        bound += useCases
    }

    fun unbind(useCases: Array<out UseCase>) {
        bound -= useCases.toSet()
    }
}
