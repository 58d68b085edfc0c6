// Joins AlignmentCompanion.topStart, as the follow-up rows' box reads it.
package app.ui.content

val AlignmentCompanion.topStart: androidx.compose.ui.Alignment get() = androidx.compose.ui.Alignment.TopStart
