// Values that CustomerSortComparator keys 18 and 20 order by their comparable member.
package app.util

class ComparableHolder(@JvmField val value: Comparable<*>?)

class SortableValue(@JvmField val key: Comparable<*>?)
