package app.lambda

import androidx.navigation.NavController
import app.shared.FinanceSelection
import com.brisatra.app.data.remote.api.AuditChangeDto
import com.brisatra.app.data.remote.api.SheetAuditDto

// SwitchAction's kinds 22 and 23 (the audit centre's change and sheet rows), moved out of the R8 merge, which stays out for its other kinds.
internal fun openAuditChange(first: Any?, second: Any?) {
                val change = first as AuditChangeDto
                // The route carries only the id, so the full change is left in the shared
                // selection before navigating.
                FinanceSelection.selectedAuditChange = change
                (second as NavController).navigate("finance_review/change/" + change.id)
}

internal fun openSheetAudit(first: Any?, second: Any?) {
                // As with audit changes, the sheet is kept in the shared selection because the
                // route holds only task_id.
                val sheet = first as SheetAuditDto
                FinanceSelection.selectedSheetAudit = sheet
                (second as NavController).navigate("finance_sheet/" + sheet.task_id)
}
