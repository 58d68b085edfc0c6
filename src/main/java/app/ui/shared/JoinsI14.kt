// Joins (I14): the order jobs' name for leaving a page.
package app.ui.shared

import androidx.navigation.NavController

fun NavController.closeScreen() = popBackStack()
