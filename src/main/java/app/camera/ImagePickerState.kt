package app.camera

/**
 * State of a single upload (FileUploadViewModel.uploadState): CaptureIdle, CaptureBusy, ImagePickerSuccessState or
 * ImagePickerErrorState. The view model names the same states CaptureUiState.Idle / Busy / ImagePickerSuccess /
 * ImagePickerError.
 */
abstract class ImagePickerState {
    companion object {
        val Idle: ImagePickerState get() = CaptureIdle.instance
        val Busy: ImagePickerState get() = CaptureBusy.INSTANCE

        fun ImagePickerSuccess(url: String, fileName: String, isVideo: Boolean): ImagePickerState =
            ImagePickerSuccessState(url, fileName, isVideo)

        fun ImagePickerError(message: String): ImagePickerState = ImagePickerErrorState(message)
    }
}

typealias CaptureUiState = ImagePickerState

/** The data-less upload states (idle, busy). */
abstract class CaptureState : ImagePickerState()
