/*
 * Hosts the login and team daily report screens as functions that take an explicit Composer and
 * changed flags, plus the login page itself. LoginScreen opens a restart group, composes the page
 * through ScreenBodyCalls.loginPage, and attaches a restart lambda holding the same nav, vm and
 * changed. ReportLoader hands the same pattern to screenInRestartGroup and resolves its view model
 * only when none is passed. LoginPage collects three flows from LoginViewModel and runs
 * PostLoginRedirect whenever any of them changes. The button sends the two field states to the
 * view model through DispatchingLambda.
 */
package app.ui.border

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.auth.CredentialFieldContent
import app.auth.LoginViewModel
import app.auth.PostLoginRedirect
import app.lambda.LoginScreenRestart
import app.lambda.TeamDailyReportScreenRestart
import app.lambda.screenInRestartGroup
import app.dailyreport.DailyReportViewModel2
import app.lambda.ScreenBodyCalls
import app.ui.sales.DispatchingLambda

object BorderBuilder {

    /**
     * The login screen (route "login") in its compiled form: [LoginPage] drawn in a restart group whose restart lambda is the
     * first commit's (SwitchingLambda kind 27, [LoginScreenRestart]), so each recomposition of the page runs through it.
     */
    @JvmStatic
    fun LoginScreen(nav: NavHostController, vm: LoginViewModel, composer: Composer, changed: Int) {
        // This fixed key identifies the group among its siblings. endRestartGroup below must pair
        // with this start before the function returns.
        val group = composer.startRestartGroup(0x4c4f474e)
        ScreenBodyCalls.loginPage(nav, vm, group, changed)
        // endRestartGroup returns null when nothing read inside the group can invalidate it, and
        // then no restart lambda is attached.
        group.endRestartGroup()?.updateScope(LoginScreenRestart(nav, vm, changed))
    }

    /**
     * The "daily-report-team" screen (TeamDailyReportScreen) in its compiled form: a null ViewModel means the default one; its
     * restart lambda is the first commit's (SwitchingLambda kind 11, [TeamDailyReportScreenRestart]).
     */
    @JvmStatic
    fun ReportLoader(nav: NavController, viewModel: DailyReportViewModel2?, composer: Composer, changed: Int) =
        screenInRestartGroup(0x44525453, composer, changed, { viewModel ?: hiltViewModel<DailyReportViewModel2>() },
            { vm, group -> ScreenBodyCalls.teamScreen(nav, vm, group, changed) }) { TeamDailyReportScreenRestart(nav, it, changed) }

    /**
     * 登录页（路由 "login"）：用户名、密码和登录按钮，失败时显示错误信息。
     * 已登录（启动时读到的登录标记）或登录成功且资料已加载后，由 [PostLoginRedirect] 进入对应身份的首页。
     * Not restartable: its reads belong to [LoginScreen]'s group.
     */
    @Composable
    @NonRestartableComposable
    fun LoginPage(nav: NavHostController, vm: LoginViewModel) {
        val context = LocalContext.current
        // The login state supplies both the error text and the button label through state below.
        val loginState = vm.loginStateFlow.collectAsState()
        // loggedIn is read from loadingFlow and profileLoaded from successFlow. These are the
        // values copied into sessionValid and profileReady.
        val loggedIn = vm.loadingFlow.collectAsState()
        val profileLoaded = vm.successFlow.collectAsState()
        // These are remembered states handed to PostLoginRedirect. They start false and are
        // overwritten from the flows at the start of each effect run.
        val sessionValid = remember { mutableStateOf(false) }
        val profileReady = remember { mutableStateOf(false) }
        // The effect restarts whenever any of the three keys changes and cancels the previous run.
        // The two copies are written before redirect(), so it sees the current values.
        LaunchedEffect(loggedIn.value, profileLoaded.value, loginState.value) {
            sessionValid.value = loggedIn.value
            profileReady.value = profileLoaded.value
            PostLoginRedirect(context, nav, sessionValid, loginState, profileReady).redirect()
        }
        // The field text is only remembered in this composition, not saved, so it resets if the
        // page leaves composition.
        val username = remember { mutableStateOf("") }
        val password = remember { mutableStateOf("") }
        // The state is read once per composition, so the error line and the button label come from
        // the same login state.
        val state = loginState.value
        Column(
            modifier = Modifier.fillMaxSize().padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text("星桥", style = MaterialTheme.typography.headlineMedium)
            Spacer(Modifier.height(32.dp))
            OutlinedTextField(
                value = username.value,
                onValueChange = { username.value = it },
                label = CredentialFieldContent.usernameField,
                singleLine = true,
                modifier = Modifier.fillMaxWidth()
            )
            Spacer(Modifier.height(12.dp))
            // PasswordVisualTransformation masks only what is drawn. password.value keeps the
            // typed text, and the button passes that on.
            OutlinedTextField(
                value = password.value,
                onValueChange = { password.value = it },
                label = CredentialFieldContent.passwordField,
                singleLine = true,
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                modifier = Modifier.fillMaxWidth()
            )
            // The spacer and the message appear only when error is non-null, so a null error adds
            // no gap.
            state.error?.let {
                Spacer(Modifier.height(12.dp))
                Text(it, color = MaterialTheme.colorScheme.error)
            }
            Spacer(Modifier.height(24.dp))
            // Both fields are read when tapped (DispatchingLambda kind 7); the login runs in the view model's scope.
            Button(
                onClick = { DispatchingLambda(7, username, password, vm)() },
                modifier = Modifier.fillMaxWidth()
            ) {
                // The label reads 登录中... while state.loading is true and 登录 otherwise.
                Text(if (state.loading) "登录中..." else "登录")
            }
        }
    }
}
