/*
 * Draws the bottom submit area of the order form as a composable function object that picks its
 * content by switchIndex. Index 1 draws a full-width shadowed Surface padded for the bottom inset.
 * Its content is a new OrderFormContent with the same states and index 0, which draws the padded
 * full-width submit button. Tapping the button runs a SubmitOrderAction built from the same
 * fields, and the button is disabled while submittingState is true. Both branches apply the
 * composer's skip check before drawing anything.
 */
package app.measure

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.components.StateContent
import app.ui.bottomInsetPadding
import com.brisatra.app.data.remote.api.CustomerOptionDto

/**
 * 下单表单底部提交区。
 * switchIndex 0 = 提交按钮；
 * switchIndex 1 = 承载提交按钮的底部 Surface。
 */
class OrderFormContent(
    private val submittingState: MutableState<Boolean>,
    private val isCustomerMode: Boolean,
    private val viewModel: CreateMeasureViewModel,
    private val customerId: Int,
    private val dateState: MutableState<String>,
    private val timeState: MutableState<String>,
    private val customerState: MutableState<CustomerOptionDto?>,
    private val customerNameState: MutableState<String>,
    private val customerPhoneState: MutableState<String>,
    private val addressState: MutableState<String>,
    private val remarkState: MutableState<String>,
    private val provinceState: MutableState<String>,
    private val cityState: MutableState<String>,
    private val districtState: MutableState<String>,
    private val streetState: MutableState<String>,
    private val communityState: MutableState<String>,
    private val detailAddressState: MutableState<String>,
    private val switchIndex: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * it carries the changed flags from the caller and is forwarded unchanged to the inner body.
     */
    override fun invoke(composer: Composer, it: Int) {
        when (switchIndex) {
            0 -> {
                // When the flag bits masked by 11 equal 2 and the composer allows skipping,
                // nothing this content depends on has changed. The group is then skipped without
                // redrawing.
                if (((it and 11) == 2) && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The content is built as a composable lambda and then called directly with
                    // this composer and the same flags, so it runs inside the current composition.
                    val body: @Composable () -> Unit = {
                    Box(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)
                    ) {
                        // A fresh SubmitOrderAction is built on each composition but reads the
                        // states only when clicked. enabled reads submittingState, so any change
                        // to it recomposes the button and blocks repeat taps during submission.
                        Button(
                            onClick = SubmitOrderAction(
                                isCustomerMode, viewModel, customerId,
                                dateState, timeState, customerState,
                                customerNameState, customerPhoneState, addressState, remarkState,
                                provinceState, cityState, districtState,
                                streetState, communityState, detailAddressState
                            ),
                            modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp),
                            enabled = !submittingState.value,
                            shape = RoundedCornerShape(CornerRadius),
                            colors = ButtonDefaults.buttonColors(containerColor = PrimaryColor),
                            // The row content as it stands (compose 1.7's composableLambda gives no RowScope form).
                            content = StateContent(submittingState, 15) as @Composable RowScope.() -> Unit
                        )
                    }
                    }
                    (body as Function2<Composer, Int, Unit>).invoke(composer, it)
                }
            }
            else -> {
                // This uses the same skip check as index 0. The Surface content goes through
                // composableLambda with a fixed key and tracking on, so Compose can keep that
                // inner group across recompositions. Because the inner object reuses these states,
                // the surface and the button share submittingState.
                if (((it and 11) == 2) && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // 底部阴影 Surface，内容为提交按钮（switchIndex 0）
                    val body: @Composable () -> Unit = {
                    Surface(
                        modifier = Modifier.fillMaxWidth().bottomInsetPadding(),
                        color = SurfaceColor,
                        shadowElevation = 8.dp,
                        content = composableLambda(
                            composer, -351214122, true,
                            OrderFormContent(
                                submittingState, isCustomerMode, viewModel, customerId,
                                dateState, timeState, customerState,
                                customerNameState, customerPhoneState, addressState, remarkState,
                                provinceState, cityState, districtState,
                                streetState, communityState, detailAddressState, 0
                            )
                        ) as @Composable () -> Unit
                    )
                    }
                    (body as Function2<Composer, Int, Unit>).invoke(composer, it)
                }
            }
        }
    }
}
