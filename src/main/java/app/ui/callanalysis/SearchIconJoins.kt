package app.ui.callanalysis

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.ui.graphics.vector.ImageVector

// Joins: the search icons of the customer list and the public pool.

/** The search field's icon. */
fun DetailScreen.searchIcon(): ImageVector = Icons.Filled.Search

/** The small icon leading the public pool's search hint. */
fun DetailScreen.leadingIcon(): ImageVector = Icons.Filled.Search
