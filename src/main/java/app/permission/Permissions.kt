package app.permission

import app.location.LocationPermissions

/** Whether the user may see costs (view_cost, or the admin). */
fun canViewCost(): Boolean = LocationPermissions.canViewCost()
