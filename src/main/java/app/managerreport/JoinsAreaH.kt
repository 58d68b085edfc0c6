package app.managerreport

/** The add-to-report dialog's state (J6) under the name its readers use. */
typealias AddToReportUiState = AddToReportUi

/** Today's report write view model (route "manager-report") under the names its pieces use. */
typealias ManagerReportStateHolder = ManagerReportViewModel4
typealias ManagerReportWriteViewModel = ManagerReportViewModel4

/** The write view model that the recording and key customer rows hand their edits to. */
typealias ReportStateFlow = ManagerReportViewModel4
