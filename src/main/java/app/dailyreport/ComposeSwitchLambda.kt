/*
 * Packs the arguments of one of several composable calls into one (Composer, Int) function that
 * Compose can call again to rerun that call. Each secondary constructor either fixes caseIndex (4,
 * 7, 15, 17) or takes one from the caller, and stores the arguments in the generic fields intArg,
 * arg and extraArg. invoke switches on caseIndex, casts those fields back to the types that
 * composable expects and forwards the saved flags. The index and the stored types must agree;
 * otherwise a cast throws ClassCastException when invoke runs.
 */
package app.dailyreport

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavHostController
import app.aftersale.screen.AfterSaleScreen
import app.aftersale.ui.FeedbackScreen
import app.aftersale.ui.FeedbackViewModel
import app.aftersale.ui2.AfterSaleFormViewModel
import app.aftersale.ui2.AfterSaleViewModel
import app.customer.form.CustomerComponents
import app.feedback.sync.WorkerSheetItem
import app.fields.NumberField
import app.followup.FollowUpCard
import app.followup.FollowUpLambdas
import app.followup.FollowUpViewModel
import app.measure.MeasureFormScreen
import app.measure.MeasureFormViewModel
import app.measure.MeasureScreen
import app.measure.MeasureViewModel
import app.measure.TextButtonAction
import app.media.MediaPreview
import app.order.ui.OrderDetailsScreen
import app.order.ui.OrderViewModel
import com.brisatra.app.data.remote.api.FollowUpDto
import com.brisatra.app.data.remote.api.WorkerSheetDto

// Restart lambdas of several composables; caseIndex selects which one is recomposed.
internal class ComposeSwitchLambda private constructor(
    private val caseIndex: Int,
    private val intArg: Int,
    private val arg: Any?,
    private val extraArg: Any?,
    private val changedFlags: Int
) : (Composer, Int) -> Unit {

    /**
     * For case 4 the call takes intArg first, while the other screens take the controller first.
     */
    constructor(intArg: Int, navController: NavHostController, viewModel: OrderViewModel, changedFlags: Int) :
        this(4, intArg, navController, viewModel, changedFlags)

    /**
     * The order is swapped here: onChange goes into arg and modifier into extraArg, which matches
     * the casts in case 15.
     */
    constructor(modifier: Modifier, intArg: Int, onChange: Function1<*, *>, changedFlags: Int) :
        this(15, intArg, onChange, modifier, changedFlags)

    // Here intArg carries the changed flags and changedFlags the default mask.
    constructor(modifier: Modifier, content: Function2<*, *, *>, changedFlags: Int, defaultFlags: Int) :
        this(7, changedFlags, content, modifier, defaultFlags)

    /**
     * Generic form for the cases without a dedicated constructor, so the caller picks caseIndex.
     * It differs from the next constructor only in where the Int sits, and that position selects
     * the overload.
     */
    constructor(arg: Any?, intArg: Int, extraArg: Any?, changedFlags: Int, caseIndex: Int) :
        this(caseIndex, intArg, arg, extraArg, changedFlags)

    constructor(arg: Any?, extraArg: Any?, intArg: Int, changedFlags: Int, caseIndex: Int) :
        this(caseIndex, intArg, arg, extraArg, changedFlags)

    /**
     * The view model goes into arg and the state into extraArg. Index 17 has no branch of its own,
     * so it ends up in else, like any index above 16.
     */
    constructor(viewModel: FollowUpViewModel, intArg: Int, changedFlags: Int, state: MutableState<*>) :
        this(17, intArg, viewModel, state, changedFlags)

    /**
     * Only the else branch reads changed. Cases 0 to 16 ignore it and pass their saved flags, with
     * the lowest bit set, through updateChangedFlags, which marks the rerun as forced.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (caseIndex) {
            0 -> CustomerComponents.CountLabel(
                arg as String, intArg, extraArg as Modifier, composer, updateChangedFlags(changedFlags or 1)
            )
            1 -> NumberField(
                arg as String, intArg, extraArg as Function1<*, *>, composer, updateChangedFlags(changedFlags or 1)
            )
            2 -> MeasureScreen(
                arg as NavHostController, intArg, extraArg as MeasureViewModel, composer,
                updateChangedFlags(changedFlags or 1)
            )
            3 -> MeasureFormScreen(
                arg as NavHostController, intArg, extraArg as MeasureFormViewModel, composer,
                updateChangedFlags(changedFlags or 1)
            )
            4 -> OrderDetailsScreen(
                intArg, arg as NavHostController, extraArg as OrderViewModel, composer,
                updateChangedFlags(changedFlags or 1)
            )
            5 -> FeedbackScreen(
                arg as NavHostController, intArg, extraArg as FeedbackViewModel, composer,
                updateChangedFlags(changedFlags or 1)
            )
            6 -> WorkerSheetItem(
                arg as WorkerSheetDto, intArg, extraArg as () -> Unit, composer, updateChangedFlags(changedFlags or 1)
            )
            // Because intArg holds the changed flags here, the lowest bit is set on intArg, and
            // changedFlags goes last as the default mask.
            7 -> g1.W_2.b(
                extraArg as Modifier, arg as Function2<*, *, *>, composer, updateChangedFlags(intArg or 1), changedFlags
            )
            // Cases 8 to 10 call e on the object stored in arg and pass extraArg without a cast.
            8 -> (arg as h0.j_2).e(intArg, extraArg, composer, updateChangedFlags(changedFlags or 1))
            9 -> (arg as i0.k_2).e(intArg, extraArg, composer, updateChangedFlags(changedFlags or 1))
            10 -> (arg as k0.o_2).e(intArg, extraArg, composer, updateChangedFlags(changedFlags or 1))
            11 -> CustomerComponents.AfterSaleFormScreen(
                arg as NavHostController, intArg, extraArg as AfterSaleFormViewModel, composer,
                updateChangedFlags(changedFlags or 1)
            )
            12 -> AfterSaleScreen(
                arg as NavHostController, intArg, extraArg as AfterSaleViewModel, composer,
                updateChangedFlags(changedFlags or 1)
            )
            // This case uses the same layout as case 7, but it is built through a generic
            // constructor, so the caller must put the changed value in intArg and the default mask
            // in changedFlags.
            13 -> MediaPreview(
                arg as String, extraArg as String, composer, updateChangedFlags(intArg or 1), changedFlags
            )
            14 -> (arg as app.ui.community.P0_2).b(intArg, extraArg as Modifier, composer, updateChangedFlags(changedFlags or 1))
            15 -> x0.s1_2.e(
                extraArg as Modifier, intArg, arg as Function1<*, *>, composer, updateChangedFlags(changedFlags or 1)
            )
            16 -> FollowUpCard(
                arg as FollowUpDto, extraArg as () -> Unit, intArg, composer, updateChangedFlags(changedFlags or 1)
            )
            else -> {
                // Skips when changed masked with 0xb is exactly 2 and the composer allows
                // skipping. For example, changed = 2 gives 2 and skips, while changed = 3 gives 3
                // and recomposes.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val onClick = TextButtonAction(
                        arg as FollowUpViewModel, intArg, changedFlags, extraArg as MutableState<*>, 1
                    )
                    // The callback built just above goes in first, followed by the result of U_2.a
                    // and FollowUpLambdas.buttonContent; the other slots get null or false.
                    x0.v1_2.a(
                        onClick, null, false, null,
                        app.ui.community.U_2.a(Color(0xFFE74C3C), 0L, 0L, 0L, composer, 14),
                        null, null, null, null, FollowUpLambdas.buttonContent, composer, 805306368, 494
                    )
                }
            }
        }
    }
}
