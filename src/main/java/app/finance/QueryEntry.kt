/*
 * Display data for one entry: texts, target route, confidential flag and dot colour.
 */
package app.finance

import androidx.compose.ui.graphics.Color

data class QueryEntry(
    val title: String,
    val subtitle: String,
    val route: String,
    val confidential: Boolean,
    val dotColor: Color
)
