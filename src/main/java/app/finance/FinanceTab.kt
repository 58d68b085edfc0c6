/*
 * Holds one finance tab's key, title and composable icon.
 */
package app.finance

import androidx.compose.runtime.Composable

data class FinTab(
  val key: String,
  val title: String,
  val icon: @Composable () -> Unit,
)
