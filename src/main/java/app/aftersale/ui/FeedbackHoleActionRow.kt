/*
 * Passes the row's text, flag, number and submit callback straight to SheetUiHelpers.actionRow.
 */
package app.aftersale.ui

import androidx.compose.runtime.Composable
import app.feedback.sync.SheetUiHelpers

@Composable
internal fun FeedbackHoleActionRow(
    within: String,
    modifier: Boolean,
    submit: Long,
    onSubmit: () -> Unit,
) {
    SheetUiHelpers.actionRow(within, modifier, submit, onSubmit)
}
