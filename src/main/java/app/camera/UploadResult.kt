package app.camera

/**
 * State of a batch upload (FileUploadViewModel.measureState): Progress while it runs, then DoneResult. The view model
 * names them MeasureUploadState.ImportantNoteUploading and MeasureUploadState.Done.
 */
abstract class UploadResult {
    companion object {
        fun ImportantNoteUploading(index: Int, total: Int): UploadResult = Progress(index, total)

        fun Done(fail: Int, uploadedFiles: List<UploadedItem>): UploadResult = DoneResult(fail, uploadedFiles)
    }
}

typealias MeasureUploadState = UploadResult

/** A batch upload in progress. */
abstract class ProgressBase : UploadResult()

typealias UploadedFileInfo = UploadedItem
