package app.common

import app.location.LocationPermissions

/** The finance home's role flags: who approves, and who sees the finance workbench (overview). */
object RolePolicy {
    /** Finance auditors get the 审批 tab and the workbench titled 工作台. */
    fun isAuditor(): Boolean = LocationPermissions.canAuditFinance()

    /** Finance viewers get the workbench tab; cost-only viewers start on 查询. */
    fun hasWorkbench(): Boolean = LocationPermissions.canViewFinance()
}
