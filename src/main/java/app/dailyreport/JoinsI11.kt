// Joins (I11): a text field's or chip's change callback, as the report cards (app.managerreport.MonthAccumCard2) take it.
package app.dailyreport

typealias ReportFunctionAdapter = (String) -> Unit
