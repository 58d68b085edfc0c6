/*
 * Answers finance and cost access checks for the signed-in user from UserSession. Each check
 * grants at once for a listed role; otherwise it looks up named flags in the profile's permissions
 * map.
 */
package app.location

object LocationPermissions {
    val privilegedRoles = setOf("admin", "deputy_admin", "finance", "sales_manager")
    val financeRoles = setOf("admin", "deputy_admin", "finance")

    fun canViewFinance(): Boolean {
        val role = currentRole()
        if (role in privilegedRoles) return true
        // Outside these roles, either view_finance or audit_finance set to true is enough to view.
        val permissions = UserSession.profile?.permissions
        return hasPermission("view_finance", permissions) || hasPermission("audit_finance", permissions)
    }

    fun canAuditFinance(): Boolean {
        val role = currentRole()
        if (role in financeRoles) return true
        return hasPermission("audit_finance", UserSession.profile?.permissions)
    }

    /** Approving is auditing: the identity picker names it so. */
    fun canApprove(): Boolean = canAuditFinance()

    fun canViewCost(): Boolean {
        val role = currentRole()
        // Only admin passes by role here; every other role needs view_cost.
        if (role == "admin") return true
        return hasPermission("view_cost", UserSession.profile?.permissions)
    }

    fun currentRole(): String {
        // The profile's role wins, and UserSession.role is used only when there is no profile or
        // its role is null.
        return UserSession.profile?.role ?: UserSession.role
    }

    fun hasPermission(key: String, permissions: Map<String, Boolean>?): Boolean {
        // A missing map, missing key or false value all count as not granted.
        return permissions?.get(key) == true
    }
}
