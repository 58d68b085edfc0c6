/*
 * Holds a stage together with start and end strings as one value.
 */
package app.ui.sales

data class EnteredPreset(val stage: String, val start: String, val end: String)
