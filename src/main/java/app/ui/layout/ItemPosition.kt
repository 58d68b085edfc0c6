// Sort key that CustomerSortComparator key 11 reads: an item's position in its list.
package app.ui.layout

class ItemPosition(@JvmField val position: Int)
