@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// Joins: the dialog names MultiStepAction's kind 0 (Compose's own dialog's parameter update) reads.
package app.ui.actions

/** Compose UI's dialog window (private to its file: only Compose's own Dialog makes one). */
@Suppress("EXPOSED_TYPEALIAS_EXPANDED_TYPE")
typealias ComposeDialog = androidx.compose.ui.window.DialogWrapper

/** The dialog's properties. */
typealias NotificationStats = androidx.compose.ui.window.DialogProperties
