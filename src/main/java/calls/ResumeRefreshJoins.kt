// Joins: the call list's refresh on resume (app.dashboard2.ResumeObserver) as a suspending step.
package calls

suspend fun RefreshCallsJob(viewModel: CallListViewModel) = viewModel.refresh()
