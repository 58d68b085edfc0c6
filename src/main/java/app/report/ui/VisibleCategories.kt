package app.report.ui

import app.location.IdentityType
import app.location.LocationPermissions
import app.location.UserSession

/**
 * The identities the signed-in user may pick: BUSINESS for any non-blank role except "finance",
 * then FINANCE when either finance permission allows it. The list can be empty.
 */
fun getVisibleCategories(): List<IdentityType> {
    val categories = mutableListOf<IdentityType>()
    val role = UserSession.businessRole
    if (role.isNotBlank() && role != "finance") {
        categories.add(IdentityType.BUSINESS)
    }
    if (LocationPermissions.canViewFinance() || LocationPermissions.canViewCost()) {
        categories.add(IdentityType.FINANCE)
    }
    return categories
}
