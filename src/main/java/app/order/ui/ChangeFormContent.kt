/*
 * Emits a control through v1_2.t whose action is a ChangeAmountValidator built from the ten
 * captured values, with OrderDetailSingletons.submitButtonLabel passed as a later argument.
 */
package app.order.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda
import app.ui.community.v1_2

class ChangeFormContent(
    val requiresAmount: Boolean,
    val hasSurcharge: Boolean,
    val hasChange: Boolean,
    val hasShortfall: Boolean,
    val photos: List<String>,
    val onSubmit: (String, Double, String?) -> Unit,
    val amount: Double?,
    val reason: MutableState<String>,
    val errorMessage: MutableState<String>,
    val surchargeInput: MutableState<String>,
) : Lambda<Unit>(2),
    (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        `$changed`: Int,
    ) {
        // Not a parameter: the Compose plugin takes any function with a `$composer` parameter for a composable one.
        val `$composer` = composer
        // Skips when the flags masked with 0xb equal 2 and the composer is skipping. For example,
        // $changed = 2 skips, while 3 gives 3 and emits again.
        if ((`$changed` and 0xb) == 2 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            // A new validator is built on every emission. It holds the MutableState objects and
            // reads their values only when invoked, so a click sees the latest reason and
            // surcharge text.
            v1_2.t(
                ChangeAmountValidator(
                    requiresAmount,
                    hasSurcharge,
                    hasChange,
                    hasShortfall,
                    photos,
                    onSubmit,
                    amount,
                    reason,
                    errorMessage,
                    surchargeInput,
                ),
                null,
                false,
                null,
                null,
                null,
                null,
                null,
                null,
                OrderDetailSingletons.submitButtonLabel,
                `$composer`,
                805306368,
                510,
            )
        }
    }
}
