package app.callrecord

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator

/** A navigation controller for [context] with the Compose navigators, as rememberNavController builds one. */
fun ChartComposables.createNavController(context: Context): NavHostController = NavHostController(context).apply {
    navigatorProvider.addNavigator(ComposeNavigator())
    navigatorProvider.addNavigator(DialogNavigator())
}

/** The clear (×) icon of the search fields. */
fun ChartComposables.clearIcon(): androidx.compose.ui.graphics.vector.ImageVector = Icons.Filled.Clear
