/*
 * Keeps the typed number in one remembered state that three kinds of buttons share. Each keypad
 * button appends its own key through appendValue. The filled button passes the context and the
 * number to dialAction. The outlined button applies StateSetterAction 26 to the same state.
 */
package app.ui.helpers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.nav.NavigationController
import app.ui.compose.ButtonLambda
import app.ui.compose.TextButtonLambda
import app.ui.compose.appendValue
import app.ui.compose.dialAction
import app.ui.sales.StateSetterAction

/**
 * Four rows of three keys in phone keypad order; each inner list becomes one row of buttons, so a
 * key added here adds a button.
 */
private val dialKeys = listOf(listOf("1", "2", "3"), listOf("4", "5", "6"), listOf("7", "8", "9"), listOf("*", "0", "#"))

/**
 * 拨号外呼（route dial）：号码、数字键盘、退格与拨打。拨打先启动通话录音服务，再拨出号码（[dialAction]）；退格是 StateSetterAction 26。
 */
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showCustomerDetailScreen(navController: NavigationController) {
    val context = LocalContext.current
    // Kept with remember, not rememberSaveable, so the typed number does not survive a
    // configuration change.
    val number = remember { mutableStateOf("") }
    // The title and the back icon are stored composable lambdas, cast here to the slot types that
    // TopAppBar takes.
    Scaffold(topBar = {
        TopAppBar(
            title = TextButtonLambda.dialOut as @Composable () -> Unit,
            navigationIcon = { IconButton(onClick = { navController.popBackStack() }, content = TextButtonLambda.back as @Composable () -> Unit) }
        )
    }) { padding ->
        Column(
            Modifier.fillMaxSize().padding(padding).padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The number is shown exactly as typed.
            Text(number.value, fontSize = 32.sp, modifier = Modifier.padding(vertical = 24.dp))
            // The buttons are laid out row by row from dialKeys, spread evenly across the width.
            for (row in dialKeys) {
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                    for (key in row) {
                        // A separate appendValue callback is built for each key, so every 72dp
                        // button adds only its own character.
                        OutlinedButton(onClick = appendValue(number, key), modifier = Modifier.size(72.dp)) { Text(key, fontSize = 24.sp) }
                    }
                }
            }
            // The action buttons sit in one row below the keypad, centred vertically, each 56dp
            // high.
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.CenterVertically) {
                // The onClick is the callback that dialAction returns for this context and number
                // state.
                Button(onClick = dialAction(context, number), modifier = Modifier.height(56.dp), content = ButtonLambda.filled as @Composable RowScope.() -> Unit)
                // The number state is cast to MutableState<Any?> to fit StateSetterAction's
                // parameter; its button content is the stored outlined lambda.
                OutlinedButton(onClick = StateSetterAction(number as MutableState<Any?>, 26), modifier = Modifier.height(56.dp), content = ButtonLambda.outlined as @Composable RowScope.() -> Unit)
            }
        }
    }
}
