/*
 * Pairs a checklist label and done flag with an optional missing hole.
 */
package app.measure

import com.brisatra.app.data.remote.api.MeasureHoleDto

data class ChecklistItem(val label: String, val done: Boolean, val missingHole: MeasureHoleDto?)
