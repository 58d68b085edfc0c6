@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// Joins the R8 name R0.n_2 that the copied focus helpers in ReportUiHelpers use to compose-ui's focus target node.
package R0

internal typealias n_2 = androidx.compose.ui.focus.FocusTargetNode
