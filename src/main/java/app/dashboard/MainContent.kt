/*
 * Draws one of several small Compose pieces, chosen by the index given to MainContent: headers,
 * top app bars, navigation icon buttons, a submit button, a floating action button and menu
 * groups. Most clickable pieces pass the shared NavHostController and a fixed integer to
 * RouteAction, FormAction or NavAction, which supply the click handler. Composite pieces build
 * another MainContent with the same controller and a different index, then call its Content. That
 * way a top app bar takes its navigation icon from the button at the index just below it. The
 * index is a val, so each instance always draws the same block.
 */
package app.dashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DeleteForever
import androidx.compose.material.icons.filled.DeleteSweep
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import app.account.AccountBar
import app.account.AccountIcons
import app.actions.NavAction
import app.customer.CustomerActions
import app.customer.CustomerIcons
import app.detail.DetailEditBar
import app.detail.DetailIcons
import app.detail.DetailViewBar
import app.forms.FormAction
import app.forms.FormSingletons
import app.icons.switchIdentityIcon
import app.icons.workbenchIcon
import app.images.LogoImage
import app.images.logoPainter
import app.lookup.LookupBar
import app.menu.MenuColors
import app.menu.MenuIcons
import app.menu.MenuItem
import app.profile.ProfileBar
import app.records.RecordBar
import app.reports.ReportDetailBar
import app.reports.ReportEditIcons
import app.reports.ReportIcons
import app.reports.ReportListBar
import app.routes.RouteAction
import app.location.IdentityType
import app.session.Permissions
import app.location.UserSession
import app.settings.SettingsBar
import app.settings.SettingsDetailBar
import app.theme.AppColors
import app.widgets.SegmentTab

/**
 * Composable content blocks shared by several screens; [index] selects which block is drawn.
 */
@OptIn(ExperimentalMaterial3Api::class)
class MainContent(
    val navController: NavHostController,
    val index: Int
) {
    /**
     * Each call renders exactly one branch. Any index outside 0 to 28, including negatives, falls
     * to the else branch and shows the account icon button. Indices 1, 4, 6, 8, 12, 14, 17, 19, 21
     * and 27 nest another instance, so changing what a lower index draws also changes every block
     * that wraps it.
     */
    @Composable
    fun Content() {
        when (index) {
            0 -> {
                // Customer analysis header with a back button on the left
                Column {
                    // The Box stacks its children, so the title stays centered across the full
                    // width while the Row drawn on top holds the back button at its left edge; the
                    // button's width never shifts the title.
                    Box(Modifier.fillMaxWidth().height(48.dp), contentAlignment = Alignment.Center) {
                        Text(
                            "\u5ba2\u6237\u5206\u6790",
                            color = AppColors.titleText,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold
                        )
                        Row(
                            Modifier.fillMaxSize().padding(horizontal = 4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // RouteAction with the controller and 4 supplies the click handler; at
                            // 40 dp the button fits inside the 48 dp bar.
                            IconButton(
                                onClick = RouteAction(navController, 4),
                                modifier = Modifier.size(40.dp),
                                content = DashboardIcons.icon
                            )
                            // The weighted spacer takes the rest of the row, which pins the button
                            // to the start.
                            Spacer(Modifier.weight(1f))
                        }
                    }
                    HorizontalDivider(thickness = 1.dp, color = AppColors.divider)
                }
            }
            // Reuses block 0 on a surface-colored background; the inner instance gets the same
            // navController, so its back button drives the same navigation stack.
            1 -> Surface(color = AppColors.surface) {
                MainContent(navController, 0).Content()
            }
            2 -> IconButton(onClick = RouteAction(navController, 6), content = DetailIcons.icon)
            3 -> IconButton(onClick = RouteAction(navController, 8), content = DetailEditBar.navigationIcon)
            // Pairs with index 3: the bar shows DetailEditBar's title and renders block 3 as its
            // navigation icon, so tapping that icon runs RouteAction with 8. The later TopAppBar
            // cases follow the same pattern with their own pairs.
            4 -> TopAppBar(
                title = DetailEditBar.title,
                navigationIcon = { MainContent(navController, 3).Content() }
            )
            5 -> IconButton(onClick = RouteAction(navController, 9), content = DetailViewBar.navigationIcon)
            6 -> TopAppBar(
                title = DetailViewBar.title,
                navigationIcon = { MainContent(navController, 5).Content() }
            )
            7 -> IconButton(onClick = RouteAction(navController, 23), content = RecordBar.navigationIcon)
            8 -> TopAppBar(
                title = RecordBar.title,
                navigationIcon = { MainContent(navController, 7).Content() }
            )
            // This full-width, 46 dp button differs from the icon buttons around it: it uses
            // RouteAction with 27 and takes its label from FormSingletons.submitContent.
            9 -> Button(
                onClick = RouteAction(navController, 27),
                modifier = Modifier.fillMaxWidth().height(46.dp),
                content = FormSingletons.submitContent
            )
            // From here through index 23, click handlers come from FormAction instead of
            // RouteAction, each with its own fixed integer.
            10 -> IconButton(onClick = FormAction(navController, 5), content = ReportIcons.icon)
            11 -> IconButton(onClick = FormAction(navController, 6), content = ReportListBar.navigationIcon)
            12 -> TopAppBar(
                title = ReportListBar.title,
                navigationIcon = { MainContent(navController, 11).Content() }
            )
            13 -> IconButton(onClick = FormAction(navController, 7), content = ReportDetailBar.navigationIcon)
            14 -> TopAppBar(
                title = ReportDetailBar.title,
                navigationIcon = { MainContent(navController, 13).Content() }
            )
            15 -> IconButton(onClick = FormAction(navController, 8), content = ReportEditIcons.icon)
            16 -> IconButton(onClick = FormAction(navController, 19), content = LookupBar.navigationIcon)
            17 -> TopAppBar(
                title = LookupBar.title,
                navigationIcon = { MainContent(navController, 16).Content() }
            )
            18 -> IconButton(onClick = FormAction(navController, 21), content = SettingsBar.navigationIcon)
            19 -> TopAppBar(
                title = SettingsBar.title,
                navigationIcon = { MainContent(navController, 18).Content() }
            )
            20 -> IconButton(onClick = FormAction(navController, 22), content = SettingsDetailBar.navigationIcon)
            21 -> TopAppBar(
                title = SettingsDetailBar.title,
                navigationIcon = { MainContent(navController, 20).Content() }
            )
            22 -> IconButton(onClick = FormAction(navController, 24), content = ProfileBar.navigationIcon)
            // The container uses the theme's primary color, and the content is fixed to white, so
            // the button's color follows the active MaterialTheme rather than AppColors.
            23 -> FloatingActionButton(
                onClick = FormAction(navController, 26),
                containerColor = MaterialTheme.colorScheme.primary,
                contentColor = Color.White,
                content = ProfileBar.fabContent
            )
            24 -> {
                // Waste and trash library entries
                Column {
                    // Both entries use NavAction, with 5 and 6, and a half-dp divider separates
                    // them; each MenuItem takes its tint and background from MenuColors.
                    MenuItem(
                        Icons.Filled.DeleteSweep,
                        "\u5e9f\u5f03\u5e93\u7ba1\u7406",
                        MenuColors.wasteTint,
                        MenuColors.wasteBackground,
                        onClick = NavAction(navController, 5)
                    )
                    HorizontalDivider(thickness = 0.5.dp, color = MenuColors.divider)
                    MenuItem(
                        Icons.Filled.DeleteForever,
                        "\u5783\u573e\u5e93\u7ba1\u7406",
                        MenuColors.trashTint,
                        MenuColors.trashBackground,
                        onClick = NavAction(navController, 6)
                    )
                }
            }
            25 -> {
                Column {
                    MenuItem(
                        workbenchIcon(),
                        "\u8d22\u52a1\u5de5\u4f5c\u53f0",
                        MenuColors.financeTint,
                        MenuColors.financeBackground,
                        onClick = NavAction(navController, 7)
                    )
                    // Identities the current user may act as
                    val identities = buildList {
                        // A blank role adds nothing, and the exact role "finance" does not add
                        // BUSINESS either; any other non-blank role does.
                        val role = UserSession.role
                        if (role.isNotBlank() && role != "finance") {
                            add(IdentityType.BUSINESS)
                        }
                        // FINANCE depends only on the two permission checks, not on the role
                        // string. For example, role "sales" with finance access yields [BUSINESS,
                        // FINANCE].
                        if (Permissions.hasFinanceRole() || Permissions.hasFinanceAccess()) {
                            add(IdentityType.FINANCE)
                        }
                    }
                    // Switching is only offered when more than one identity is available
                    if (identities.size >= 2) {
                        // Each if adds at most one entry, so the list never holds more than two.
                        // The divider and switch item therefore appear only when both BUSINESS and
                        // FINANCE were added; a user whose role is "finance" never gets here.
                        HorizontalDivider(thickness = 0.5.dp, color = MenuColors.divider)
                        // Arguments are positional here, with MenuIcons.trailing placed before the
                        // click handler, NavAction with 8.
                        MenuItem(
                            switchIdentityIcon(),
                            "\u5207\u6362\u8eab\u4efd",
                            MenuColors.switchTint,
                            MenuColors.switchBackground,
                            MenuIcons.trailing,
                            NavAction(navController, 8)
                        )
                    }
                }
            }
            // CustomerHeader is private, so this branch and the wrapping block at index 27 are the
            // only ways to draw it.
            26 -> CustomerHeader()
            // Wraps block 26 in a full-width surface so the header gets an opaque
            // AppColors.surface background.
            27 -> Surface(Modifier.fillMaxWidth(), color = AppColors.surface) {
                MainContent(navController, 26).Content()
            }
            28 -> IconButton(onClick = NavAction(navController, 21), content = AccountIcons.icon)
            else -> IconButton(onClick = NavAction(navController, 22), content = AccountBar.icon)
        }
    }

    /** Header with logo, name, the two customer tabs and a trailing action button. */
    @Composable
    private fun CustomerHeader() {
        Column {
            Row(
                Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The logo is clipped to 8 dp rounded corners at 28 dp, which leaves room in the
                // 48 dp row.
                LogoImage(logoPainter(), Modifier.size(28.dp).clip(RoundedCornerShape(8.dp)))
                Spacer(Modifier.width(8.dp))
                Text(
                    "\u793a\u4f8b",
                    color = AppColors.brandText,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
                // This spacer and the one after the tabs split the leftover width equally, so the
                // tab group sits midway between the brand text and the trailing button rather than
                // at the exact screen center.
                Spacer(Modifier.weight(1f))
                Row(
                    Modifier.clip(RoundedCornerShape(8.dp))
                        .background(AppColors.divider)
                        .padding(3.dp)
                ) {
                    // The first tab passes false and routes through NavAction with 14; the second
                    // passes true and gets CustomerActions.noOp instead of a navigation action.
                    SegmentTab("\u5ba2\u6237\u7ba1\u7406", false, NavAction(navController, 14))
                    SegmentTab("\u5ba2\u6237\u516c\u6d77", true, CustomerActions.noOp)
                }
                Spacer(Modifier.weight(1f))
                // At 40 dp, the trailing button matches the back button in block 0; it uses
                // NavAction with 15.
                IconButton(
                    onClick = NavAction(navController, 15),
                    modifier = Modifier.size(40.dp),
                    content = CustomerIcons.icon
                )
            }
            // As in block 0, a 1 dp divider closes the header.
            HorizontalDivider(thickness = 1.dp, color = AppColors.divider)
        }
    }
}
