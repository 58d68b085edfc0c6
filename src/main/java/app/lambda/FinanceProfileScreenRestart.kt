package app.lambda

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.finance.TrendState
import app.nav.NavigationController
import app.storage.ComposeTypography

// SwitchingLambda's kind 23 (the restart lambda of finance_home's 我的 tab, FinanceProfileScreen over TrendState), moved out
// of the R8 merge, which stays out for its other kinds: the tab's compiled form hands it to its restart scope, and the kind
// calls it.
class FinanceProfileScreenRestart(first: Any, second: Any, changedFlags: Int) : ScreenRestart(first, second, changedFlags) {
    override fun invoke(composer: Any?, changed: Any?) {
                composer as Composer
                (changed as Number).toInt()
                // In this branch second is a TrendState rather than a view model.
                ComposeTypography.TypographyContent(
                    this.first as NavigationController,
                    this.second as TrendState,
                    composer,
                    updateChangedFlags(
                        this.changedFlags or 1
                    )
                )
    }
}
