// The tab entry whose key app.customer.overview.CustomerListItems' tab indicator looks up among the tabs; no file holds it.
package app.theme

/** A tab of a tab row, known by its key. */
interface TabItem {
    val key: Any?
}
