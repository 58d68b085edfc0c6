/*
 * Collects the draft flow for installId into EventCollector, suspending until the flow ends.
 */
package app.aftersale.ui

import app.dashboard2.EventCollector

suspend fun FeedbackViewModel.loadDraftsCoroutine() {
    val vm = this
    vm.draftDao
        .flow(vm.installId)
        .collect(EventCollector(9, vm))
}
