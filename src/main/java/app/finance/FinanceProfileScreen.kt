package app.finance

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.location.UserSession
import app.ui.actions.MultiStepAction
import app.ui.sales.NavRouteAction
import app.ui.components.ContentCard
import app.ui.sales.financeLogoutButton
import app.ui.sales.financeLogoutCancelButton

/** 财务端「我的」 (drawn by its compiled form, ComposeTypography.TypographyContent, in its restart group): the account, 我的权限, 关于财务端, switching the identity (identity_picker) and logout, confirmed first (the identity cleared, back to login). */
@Composable
@NonRestartableComposable
fun FinanceProfileScreen(navController: NavHostController, viewModel: TrendState = hiltViewModel()) {
    val context = LocalContext.current
    val loggingOut = remember { mutableStateOf<Boolean?>(false) }
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 14.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        TextTitle("我的")
        ContentCard {
            InfoRow("账号", UserSession.profile?.real_name ?: UserSession.userName)
            InfoRow("身份", "财务端")
        }
        // 我的权限: the first commit's CardContentLambda kind 2 over the granted permission keys.
        ContentCard { CardContentLambda(2, UserSession.permissions.toList()).invoke(this) }
        // 关于财务端, 切换身份, and the logout dialog's texts: the first commit's ComposeLambdaCacheG entries.
        ContentCard { ComposeLambdaCacheG.lambdaRowLeading.invoke(this, currentComposer, 0) }
        // 切换身份 opens identity_picker: the first commit's NavRouteAction 27.
        TextButton(onClick = { NavRouteAction(navController, 27)() }, modifier = Modifier.fillMaxWidth()) { ComposeLambdaCacheG.lambdaRowTrailing.invoke(this, currentComposer, 0) }
        // 退出登录 asks first: the first commit's FormFieldLambda kinds 4 and 5 set and clear the flag.
        financeLogoutButton(loggingOut, currentComposer, 0)
    }
    if (loggingOut.value == true) {
        AlertDialog(
            onDismissRequest = FlagSetterAction(loggingOut, 5),
            title = { ComposeLambdaCacheG.lambdaRowBadge.invoke(currentComposer, 0) },
            text = { ComposeLambdaCacheG.lambdaRowMenu.invoke(currentComposer, 0) },
            confirmButton = {
                // 退出 is the first commit's MultiStepAction kind 1: the dialog closed, the identity cleared, logout, back to login.
                TextButton(onClick = { MultiStepAction(context, viewModel, loggingOut, navController, 1)() }) { ComposeLambdaCacheG.lambdaRowTitle.invoke(this, currentComposer, 0) }
            },
            dismissButton = { financeLogoutCancelButton(loggingOut, currentComposer, 0) },
        )
    }
}

/** A label and its value on one line. */
@Composable
fun InfoRow(label: String, value: String) {
    Row(Modifier.fillMaxWidth().padding(vertical = 6.dp), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(label, color = Color(AuditPalette.colorTextSecondary.toULong()), fontSize = 13.sp)
        Text(value, color = Color(AuditPalette.colorTextPrimary.toULong()), fontSize = 13.sp)
    }
}

/** The empty state of a card. */
@Composable
fun ColumnScope.EmptyNotice(message: String) {
    Text(message, modifier = Modifier.padding(vertical = 18.dp), color = Color(AuditPalette.colorTextHint.toULong()), fontSize = 12.5.sp)
}
