package app.common

import android.content.Context
import android.net.Uri
import app.camera.FileUploadViewModel

// Joins: the follow-up form's name for the single-file upload ViewModel (DI case 29) and its calls.

internal typealias ImageUploadViewModel = FileUploadViewModel

internal fun FileUploadViewModel.reset() = resetUploadState()

/** A follow-up photo of [customerId], uploaded as biz type "follow_up". */
internal fun FileUploadViewModel.upload(context: Context, customerId: Int, uri: Uri) = uploadFile(customerId, context, uri, "follow_up")
