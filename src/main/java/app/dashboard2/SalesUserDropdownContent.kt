/*
 * Builds the items of a user dropdown inside a column scope. With an empty user list it shows a
 * single menu item with placeholder text; otherwise it shows one menu item per user, each with a
 * composable label wrapping a ReportViewModel and a click action that selects that user. The kind
 * field picks one of three branches. They differ only in group keys, the placeholder text source,
 * the placeholder's click action and the kind forwarded to ReportViewModel and UserSelectAction.
 * Each branch opens and closes its replaceable groups in matching pairs so the slot table lines up
 * on recomposition.
 */
package app.dashboard2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.challenge.ChallengeSingletons
import app.challenge.FlagToggleAction
import app.ui.sales.StateSetterAction
import app.followup.ui.ComposableLambdaFactory
import app.order.ui.ResetFlagAction
import app.ui.community.ButtonComposable
import com.brisatra.app.data.remote.api.SalesUserDto

/**
 * Serves as the content lambda for a column-scoped composable; selectedState is shared with every
 * click action built here, and selecting a user sets it to false.
 */
class SalesUserDropdownContent(
    private val users: List<SalesUserDto>,
    private val selectedState: MutableState<Boolean>,
    private val onSelect: (Int) -> Unit,
    private val style: Int,
    private val kind: Int
) : Function3<ColumnScope, Composer, Int, Unit> {
    /**
     * The remembered slot holds Any?, so the stored action must be cast back to Function0 before
     * it reaches menuItem.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: ColumnScope,
        composer: Composer,
        flags: Int
    ) {
        when (kind) {
            0 -> {
                // When the change bits show nothing new and the composer permits skipping, the
                // whole content is kept as is and no group below is emitted.
                if ((flags and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else if (users.isEmpty()) {
                    // With no users, one placeholder item stands in for the list.
                    composer.startReplaceableGroup(-485146292)
                    val text = DashboardSingletons.emptyUserListText
                    composer.startReplaceableGroup(-485146136)
                    // Remembered with no keys, so the action is built on the first composition
                    // only and reused afterward; it keeps the selectedState it captured then.
                    var action = composer.rememberedValue()
                    if (action == Composer.Empty) {
                        action = StateSetterAction(selectedState, 22)
                        composer.updateRememberedValue(action)
                    }
                    composer.endReplaceableGroup()
                    ButtonComposable.menuItem(text, action as Function0<Unit>, null, null, null, false, null, null, null, composer, 54, 508)
                    composer.endReplaceableGroup()
                } else {
                    composer.startReplaceableGroup(-485146051)
                    // One menu item per user, in list order; duplicate entries in the list yield
                    // duplicate items.
                    for (user in users) {
                        // Prefers real_name unless it is null or blank: for real_name "  " and
                        // username "u01" the label is "u01".
                        val label =
                            (user.real_name?.takeIf { it.isNotBlank() } ?: user.username)
                        val composable = ComposableLambdaFactory.create(
                            composer,
                            -1011937663,
                            ReportViewModel(user, label, style, 0)
                        )
                        composer.startReplaceableGroup(1322689856)
                        // Uses the non-short-circuit or, so both changed() calls run on every pass
                        // and each records its value in the slot table; with || a true first
                        // result would skip the second call.
                        val changed = composer.changed(onSelect) or composer.changed(user)
                        var select = composer.rememberedValue()
                        // The select action is rebuilt only when the callback or the user differs
                        // from the last composition, or when nothing is stored yet; otherwise the
                        // same instance is reused.
                        if (changed || select == Composer.Empty) {
                            select = UserSelectAction(onSelect, user, selectedState, 0)
                            composer.updateRememberedValue(select)
                        }
                        composer.endReplaceableGroup()

                        ButtonComposable.menuItem(composable, select as Function0<Unit>, null, null, null, false, null, null, null, composer, 6, 508)
                    }
                    composer.endReplaceableGroup()
                }
            }

            // Same shape as kind 0, but the placeholder text comes from ChallengeSingletons and
            // its action is a ResetFlagAction.
            1 -> {
                if ((flags and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else if (users.isEmpty()) {
                    composer.startReplaceableGroup(-1503635007)
                    val text = ChallengeSingletons.emptyUserListText
                    composer.startReplaceableGroup(-1503634875)
                    var action = composer.rememberedValue()
                    if (action == Composer.Empty) {
                        action = ResetFlagAction(selectedState, 20)
                        composer.updateRememberedValue(action)
                    }
                    composer.endReplaceableGroup()
                    ButtonComposable.menuItem(text, action as Function0<Unit>, null, null, null, false, null, null, null, composer, 54, 508)
                    composer.endReplaceableGroup()
                } else {
                    composer.startReplaceableGroup(-1503634790)
                    for (user in users) {
                        val label =
                            (user.real_name?.takeIf { it.isNotBlank() } ?: user.username)
                        val composable = ComposableLambdaFactory.create(
                            composer,
                            274344743,
                            ReportViewModel(user, label, style, 1)
                        )
                        composer.startReplaceableGroup(-610691000)
                        val changed = composer.changed(onSelect) or composer.changed(user)
                        var select = composer.rememberedValue()
                        if (changed || select == Composer.Empty) {
                            select = UserSelectAction(onSelect, user, selectedState, 1)
                            composer.updateRememberedValue(select)
                        }
                        composer.endReplaceableGroup()

                        ButtonComposable.menuItem(composable, select as Function0<Unit>, null, null, null, false, null, null, null, composer, 6, 508)
                    }
                    composer.endReplaceableGroup()
                }
            }

            else -> {
                // Any kind other than 0 or 1 uses emptyUserOptionText as placeholder and a
                // FlagToggleAction; the rest matches kind 0.
                if ((flags and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else if (users.isEmpty()) {
                    composer.startReplaceableGroup(1892381806)
                    val text = ChallengeSingletons.emptyUserOptionText
                    composer.startReplaceableGroup(1892381937)
                    var action = composer.rememberedValue()
                    if (action == Composer.Empty) {
                        action = FlagToggleAction(selectedState, 5)
                        composer.updateRememberedValue(action)
                    }
                    composer.endReplaceableGroup()
                    ButtonComposable.menuItem(text, action as Function0<Unit>, null, null, null, false, null, null, null, composer, 54, 508)
                    composer.endReplaceableGroup()
                } else {
                    composer.startReplaceableGroup(1892382022)
                    for (user in users) {
                        val label =
                            (user.real_name?.takeIf { it.isNotBlank() } ?: user.username)
                        val composable = ComposableLambdaFactory.create(
                            composer,
                            -19770258,
                            ReportViewModel(user, label, style, 2)
                        )
                        composer.startReplaceableGroup(-2048466444)
                        val changed = composer.changed(onSelect) or composer.changed(user)
                        var select = composer.rememberedValue()
                        if (changed || select == Composer.Empty) {
                            select = UserSelectAction(onSelect, user, selectedState, 2)
                            composer.updateRememberedValue(select)
                        }
                        composer.endReplaceableGroup()

                        // Clicking runs the remembered select action, which passes the user's id
                        // to onSelect and then clears selectedState.
                        ButtonComposable.menuItem(composable, select as Function0<Unit>, null, null, null, false, null, null, null, composer, 6, 508)
                    }
                    composer.endReplaceableGroup()
                }
            }
        }
    }
}
