package app.report.ui

/** The code's name for WorkManager's WorkGenerationalId (work spec id and generation). */
typealias ReportId = androidx.work.impl.model.WorkGenerationalId
