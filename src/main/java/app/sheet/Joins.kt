// Joins: the sheet that app.measure.ResumeObserver kind 1 opens for a pending call summary is the customer
// detail's action state, whose CALL_SUMMARY CallSummaryCollector sets the same way.
package app.sheet

typealias SheetType = app.customer.form.DetailAction
