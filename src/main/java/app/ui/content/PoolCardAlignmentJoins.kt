// Joins: the start alignment under the name the pool card (app/ui/sales/PoolCardItem.kt) reads.
package app.ui.content

val AlignmentCompanion.start: androidx.compose.ui.Alignment.Horizontal get() = START
