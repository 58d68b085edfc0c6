package app.ui

/** The worker task list's view model under the name the task tabs read it by. */
typealias TaskViewModel = app.aftersale.ui.InstallViewModel
