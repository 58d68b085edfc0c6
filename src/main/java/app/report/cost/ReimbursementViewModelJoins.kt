// Joins: the reimbursement page's view model is the DI's app.finance.FinanceCostViewModel (case 24).
package app.report.cost

typealias ReimbursementViewModel = app.finance.FinanceCostViewModel
