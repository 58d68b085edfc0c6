// SectionContentLambda's kinds 14 (the worker task list's search hint) and 17 (the after-sale form's customer search
// spinner), moved out of the R8 merge unchanged; each kind calls its function.
package app.ui.sales

import androidx.compose.foundation.layout.c_2
import app.aftersale.ui.AfterSaleScreens
import app.aftersale.ui.items
import app.aftersale.ui2.AfterSaleCreateState
import app.lambda.Composer
import app.lambda.State
import app.ui.community.ProgressIndicator
import app.ui.community.TextComposable
import app.ui.content.ModifierCompanion
import app.ui.content._instance
import app.ui.units.UiUnits

/** worker_tasks' search hint: the install tab's ([state] "install") or the after-sale tab's. */
fun taskSearchHint(state: State<*>, composer: Composer, changed: Int) {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val searchTypes = AfterSaleScreens.items
                    TextComposable.Text(
                        if ((state.value as String?) == "install") {
                            "搜索：手机号 / 地址 / 小区 / 客户名"
                        } else {
                            "搜索售后单：单号 / 客户 / 地址"
                        },
                        null, 0L, UiUnits.sp(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 3072, 0, 131062
                    )
                }
}

/** The after-sale form's customer search: a spinner while the search runs ([state] holds the form's AfterSaleCreateState). */
fun customerSearchSpinner(state: State<*>, composer: Composer, changed: Int) {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else if ((state.value as AfterSaleCreateState).customerSearching) {
                    ProgressIndicator.Indicator(
                        c_2.m(ModifierCompanion._instance, 18f), 0L, 2f, 0L, 0, composer, 390, 26
                    )
                }
}
