// Joins: the content type of a lazy list's rows as the manager report history's list (app.managerreport) gives it.
package app.ui.sales

/** A row's content type by its index: [type] applied to the row's element ([kind] names the list: 15 the manager report history). */
class IndexedListLambda(private val items: List<*>, private val kind: Int, private val type: (Any?) -> Any?) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = type(items[index])
}

/** A row's key or content type by its index as the team daily report's lists (app/lambda/TeamReportListItems.kt) build it: the first commit's IndexedListMapper. */
typealias ListItemLambda = app.ai.analysis.IndexedListMapper

/** The role's label as the member menus' rows show it (SalesUserRoleLambda): the first commit's [app.challenge.roleLabel]. */
object RoleLabels {
    fun translateRole(role: String): String = app.challenge.roleLabel(role)
}
