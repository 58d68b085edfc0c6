package app.ui.callanalysis

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.ui.graphics.vector.ImageVector

/** The 首页 tab's icon of the surveyor's bar (MainScreenLambda kind 11). */
fun DetailScreen.homeIcon(): ImageVector = Icons.Filled.Home
