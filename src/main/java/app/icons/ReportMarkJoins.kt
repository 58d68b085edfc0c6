// Joins: the recording and comment marks of a manager report's card (app.managerreport.ManagerReportContent).
package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Comment
import androidx.compose.material.icons.filled.Mic
import androidx.compose.ui.graphics.vector.ImageVector

fun recordingIcon(): ImageVector = Icons.Filled.Mic

fun commentIcon(): ImageVector = Icons.AutoMirrored.Filled.Comment
