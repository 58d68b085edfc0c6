package app.location

import com.brisatra.app.data.remote.api.UserProfile

/**
 * The signed-in user, held in memory for the process: LoginJob saves the login reply's user, then
 * the profile from auth/profile; logout clears it.
 */
object UserSession {
    /** The role whose holders load the sales list on the customer page. */
    const val managerRole = "sales_manager"

    /** The permission that lets a user filter orders by team member. */
    const val memberPermission = "view_member"

    /** Roles that may see other salespeople's orders and pick among them. */
    val allowedRoles = setOf("admin", "deputy_admin", "sales_manager")

    var userId: Int = 0
        private set
    var userName: String = ""
        private set
    var role: String = ""
        private set
    var profile: UserProfile? = null
        private set

    /** The granted keys of the profile's permission map. */
    @JvmField
    var permissions: Set<String> = emptySet()

    /** The name the user signed in with. */
    val loginName: String get() = userName

    /** The profile's role once loaded, else the role from login. */
    val currentRole: String get() = profile?.role ?: role

    /** The role that decides the business identity and its home page. */
    val businessRole: String get() = role

    val currentProfile: UserProfile? get() = profile

    val roles: Set<String> get() = setOfNotNull(currentRole.takeIf { it.isNotBlank() })

    /** The user's tenant, 0 before the profile is loaded. */
    val projectId: Int get() = profile?.tenant_id ?: 0

    /** The tenants (as stored strings) in which the user holds a manager role. */
    val managerTenantIds: Set<String>
        get() = if (currentRole in allowedRoles) setOfNotNull(profile?.tenant_id?.toString()) else emptySet()

    fun save(userId: Int, username: String, role: String) {
        this.userId = userId
        this.userName = username
        this.role = role
    }

    fun saveProfile(profile: UserProfile) {
        this.profile = profile
        reload()
    }

    fun getUser(): UserProfile? = profile

    /** Takes the user's id, name, role and permissions from the held profile. */
    fun reload() {
        val current = profile ?: return
        save(current.id, current.username, current.role)
        permissions = current.permissions.orEmpty().filterValues { it }.keys
    }

    fun refresh() = reload()

    fun clear() {
        userId = 0
        userName = ""
        role = ""
        profile = null
        permissions = emptySet()
    }

    fun reset() = clear()
}
