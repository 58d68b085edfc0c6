/*
 * Wraps a single report identifier so it can be passed around as one object.
 */
package app.storage

import app.report.ui.ReportId

class IdHolder(val id: ReportId)
