package app.storage

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Label
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.Composer
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.finance.TrendState
import app.lambda.FinanceProfileScreenRestart
import app.lambda.ScreenBodyCalls
import app.lambda.screenInRestartGroup

/** Text sizes in sp under several names, and the icons the action rows draw. */
object ComposeTypography {
    fun sp(value: Int): TextUnit = value.sp
    fun fontSize(value: Int): TextUnit = value.sp
    fun color(value: Int): TextUnit = value.sp
    fun K(value: Int): TextUnit = value.sp
    fun textSize(value: Int): TextUnit = value.sp
    fun size(value: Int): TextUnit = value.sp

    /** The bolt icon; its caller builds it on first use and stores it here. */
    var boltIcon: ImageVector? = null

    fun B(): ImageVector = Icons.Filled.Add
    fun addIcon(): ImageVector = Icons.Filled.Add
    fun addCustomerIcon(): ImageVector = Icons.Filled.PersonAdd
    fun backArrow(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack
    fun icon(): ImageVector = Icons.Filled.Close
    fun style(): ImageVector = Icons.Filled.MoreVert
    fun iconPainter(): ImageVector = Icons.AutoMirrored.Filled.Label
    fun confirmedIcon(): ImageVector = Icons.Filled.CheckCircle

    /**
     * finance_home's 我的 tab (FinanceProfileScreen) in its compiled form: a null view model means the default one; its restart
     * lambda is the first commit's (SwitchingLambda kind 23, [FinanceProfileScreenRestart]).
     */
    fun TypographyContent(nav: NavHostController, viewModel: TrendState?, composer: Composer, changed: Int) =
        screenInRestartGroup(0x46505246, composer, changed, { viewModel ?: hiltViewModel<TrendState>() },
            { vm, group -> ScreenBodyCalls.financeProfile(nav, vm, group, changed) }) { FinanceProfileScreenRestart(nav, it, changed) }
}
