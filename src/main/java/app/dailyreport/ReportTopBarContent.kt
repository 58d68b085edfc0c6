/*
 * Supplies composable content for report top and bottom bars as a lambda that takes a scope, a
 * Composer and an Int of changed flags. switchId 0 and any id above 1 draw a back icon button
 * followed by the title in subtleText at 13 sp; the two differ only in click action and icon.
 * switchId 1 reads the scope as a RowLayout and emits one navigation item per tab, marking as
 * selected the tab whose route equals title. onBack is the NavigationController that drives every
 * navigation action here.
 */
package app.dailyreport

import androidx.compose.foundation.layout.a_2
import app.followup.ui.ComposableLambda
import app.followup.ui.ComposableLambdaFactory
import app.finance.NavigationAction
import app.finance.ComposeLambdaCacheK
import app.lambda.Composer
import app.layout.RowLayout
import app.managerreport.ManagerReportComposables
import app.nav.NavigationController
import app.tabs.HomeTab
import app.tabs.MessagesTab
import app.tabs.NavItem
import app.tabs.OrdersTab
import app.tabs.ProfileTab
import app.tabs.ReportsTab
import app.ui.community.AppTheme
import app.ui.community.AppThemeLocals
import app.ui.community.MaterialComponents
import app.ui.community.NavigationBars
import app.ui.community.TextComposable
import app.ui.content.ModifierCompanion
import app.ui.sales.DispatchingLambda
import app.ui.sales.NavRouteAction
import app.units.TextUnits
import kotlin.jvm.internal.Lambda

class ReportTopBarContent(
    val switchId: Int,
    val onBack: NavigationController,
    val title: String,
) : Lambda<Any?>(3), (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val navController = onBack
        when (switchId) {
            0 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // The mask 0x51 keeps bits 0, 4 and 6. Changed 16 skips when the composer is
                // skipping, while 17 renders.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // NavRouteAction gets the controller and 7; the manager branch uses
                    // NavigationAction with 9 instead.
                    MaterialComponents.iconButton(
                        NavRouteAction(navController, 7),
                        null,
                        false,
                        null,
                        null,
                        DailyReportComposables.backIcon,
                        composer,
                        196608,
                        30,
                    )
                    val fontSize = TextUnits.sp(13)
                    val color = (composer.consume(AppThemeLocals.colorScheme) as AppTheme).subtleText
                    val modifier = a_2.o(ModifierCompanion, 0f, 0f, 16f, 0f, 11)
                    TextComposable.text(
                        title,
                        modifier,
                        color,
                        fontSize,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        3120,
                        0,
                        131056,
                    )
                }
            }

            1 -> {
                val scope = p1 as RowLayout
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                // If bits 1 to 3 are empty, they are filled from composer.changed(scope): 4 when
                // it reports a change, otherwise 2.
                if ((changed and 0xe) == 0) {
                    changed = changed or if (composer.changed(scope)) 4 else 2
                }
                // The mask 0x5b keeps bits 0, 1, 3, 4 and 6. Changed 16 with an unchanged scope
                // becomes 18 and skips when the composer is skipping; a changed scope gives 20,
                // which masks to 16 and renders.
                if ((changed and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The order of this list is the order of items in the bar, and the list is
                    // built again on each pass.
                    for (nv in listOf<NavItem>(HomeTab, OrdersTab, ReportsTab, MessagesTab, ProfileTab)) {
                        val vector = nv.icon
                        val navTitle = title
                        // In this branch title holds the current route, so a tab is selected only
                        // when its route equals it; if no route matches, no tab is selected.
                        val selected = navTitle == nv.route
                        val colorScheme = AppThemeLocals.colorScheme
                        // Colours are read again from the theme for each tab, taking primary and
                        // secondary from the current AppTheme.
                        val navColors = MaterialComponents.navigationItemColors(
                            (composer.consume(colorScheme) as AppTheme).primary,
                            0L,
                            (composer.consume(colorScheme) as AppTheme).secondary,
                            composer,
                            122,
                        )
                        // The click lambda carries the current route, the tab and the controller,
                        // with 8 as its last argument.
                        val onItemClick = DispatchingLambda(navTitle, nv, navController, 8)
                        val content = ComposableLambdaFactory.composableLambda(
                            composer,
                            350520265,
                            ComposeLambdaCacheK(20, nv),
                        )
                        // nv.icon is cast to ComposableLambda, so an icon of another type throws
                        // ClassCastException. The flags pass on only the scope bits 1 to 3, so 18
                        // gives 2, combined with 0x180000.
                        NavigationBars.item(
                            scope,
                            selected,
                            onItemClick,
                            vector as ComposableLambda,
                            null,
                            false,
                            content,
                            false,
                            navColors,
                            null,
                            composer,
                            changed and 0xe or 0x180000,
                        )
                    }
                }
            }

            else -> {
                // Any switchId other than 0 and 1 gives the manager variant of the back-and-title
                // row.
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    MaterialComponents.iconButton(
                        NavigationAction(navController, 9),
                        null,
                        false,
                        null,
                        null,
                        ManagerReportComposables.backIcon,
                        composer,
                        196608,
                        30,
                    )
                    val fontSize = TextUnits.sp(13)
                    val color = (composer.consume(AppThemeLocals.colorScheme) as AppTheme).subtleText
                    val modifier = a_2.o(ModifierCompanion, 0f, 0f, 16f, 0f, 11)
                    TextComposable.text(
                        title,
                        modifier,
                        color,
                        fontSize,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        3120,
                        0,
                        131056,
                    )
                }
            }
        }
        return Unit
    }
}
