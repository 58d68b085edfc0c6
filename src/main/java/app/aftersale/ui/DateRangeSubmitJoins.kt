// Joins: the after-sale date filter as the date picker's handler (app.managerreport.DatePickedHandler) writes it.
package app.aftersale.ui

val InstallViewModel._dateRangeState get() = dateRangeState

/** The unfinished report's submit as MultiActionFunction0's last variant builds it: its done callback is ActionLambda3 kind 0 (the action on true). */
internal fun SubmitUnfinishedAction(viewModel: AfterSaleViewModel, orderId: String, remark: String, onResult: ActionLambda3) =
    SubmitUnfinishedAction(viewModel, orderId, remark) { ok: Boolean -> onResult(ok) }
