package app.managerreport

/** The add-to-report dialog's state (J6) under the name its readers use. */
typealias AddToReportUiState = AddToReportUi

/** Today's report write view model (route "manager-report") under the names its pieces use. */
typealias ManagerReportWriteViewModel = ManagerReportStateHolder

/** The write view model that the recording and key customer rows hand their edits to. */
typealias ReportStateFlow = ManagerReportStateHolder
