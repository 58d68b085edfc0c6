package app.roles

/** Roles that see the team's data (and may pick another salesperson). */
val managerRoles = setOf("admin", "sales_manager")
