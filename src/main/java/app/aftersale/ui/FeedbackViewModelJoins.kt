// Joins the names the work-order screen (SheetUiHelpers.showInstallScreen) gives FeedbackViewModel's members.
package app.aftersale.ui

import kotlinx.coroutines.flow.StateFlow

val FeedbackViewModel.message: StateFlow<String?> get() = errorMessage

val FeedbackViewModel.busyState: StateFlow<Boolean> get() = busy

fun FeedbackViewModel.load(installId: Int) = start(installId)
