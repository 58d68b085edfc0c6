// Joins Composer.currentLocalMap, as the follow-up rows (FollowUpRowBody.kt) read it.
package app.ui.sales

fun androidx.compose.runtime.Composer.currentLocalMap(): androidx.compose.runtime.CompositionLocalMap = currentCompositionLocalMap
