package app.shared

import com.brisatra.app.data.remote.api.AuditChangeDto
import com.brisatra.app.data.remote.api.AuditOrderDto
import com.brisatra.app.data.remote.api.AuditPaymentDto
import com.brisatra.app.data.remote.api.SheetAuditDto

/** The audit item opened from a list: the routes carry only its id, the page reads the rest here. */
object FinanceSelection {
    var selectedAuditChange: AuditChangeDto? = null
    var selectedSheetAudit: SheetAuditDto? = null
    var selectedOrder: AuditOrderDto? = null
    var selectedAuditPayment: AuditPaymentDto? = null
}
