package app.access

import app.location.LocationPermissions

/** Access checks the finance route reads: finance viewing, or cost viewing as the second way in. */
object AccessChecks {
    fun hasFinanceAccess(): Boolean = LocationPermissions.canViewFinance()

    fun hasSecondaryAccess(): Boolean = LocationPermissions.canViewCost()
}
