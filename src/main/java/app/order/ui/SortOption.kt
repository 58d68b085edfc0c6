/*
 * Pairs a shown label with its value string for sorting.
 */
package app.order.ui

data class SortOption(val label: String, val value: String)
