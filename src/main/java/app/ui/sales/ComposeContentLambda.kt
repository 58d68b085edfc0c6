/*
 * Stores the arguments of one of four composable calls and makes that call when invoked with a
 * Composer. Each constructor sets kind and spreads its arguments over four untyped slots and two
 * Boolean flags. invoke then casts the slots back according to kind. The second Int parameter of
 * invoke is ignored, and the flags passed on are changedFlags with its lowest bit set.
 */
package app.ui.sales

import app.lambda.Composer
import app.lambda.SwitchAction
import app.lambda.updateChangedFlags
import app.measure.HoleFieldChangeHandler
import app.measure.MeasureFormFields
import app.ui.community.RadioButtonComposable
import app.ui.community.RadioGroupState
import app.ui.community.RadioOption
import app.ui.community.SelectableComposable
import app.ui.content.ModifierChain
import app.ui.helpers.showCustomerCard
import app.ui.theme.ColorSchemeRef
import com.brisatra.app.data.local.entity.CustomerEntity

class ComposeContentLambda : (Composer, Int) -> Unit {

    /**
     * Picks the branch in invoke: 0 shows the customer card, 1 the elevator section, 2 the
     * selectable item, and any other value the radio button, whose constructor stores 3.
     */
    val kind: Int
    /**
     * The slots hold different types for each kind, for example ModifierChain is firstArg for kind
     * 3 but secondArg for kind 2, so read them only through the matching branch.
     */
    val firstArg: Any?
    val secondArg: Any?
    val thirdArg: Any?
    val fourthArg: Any?
    val flagA: Boolean
    val flagB: Boolean
    /**
     * Passed on with bit 0 forced on: a stored 4 becomes 5, and a stored 5 stays 5, before it goes
     * through updateChangedFlags.
     */
    val changedFlags: Int

    constructor(
        entity: CustomerEntity,
        z1: Boolean,
        z2: Boolean,
        map: Map<*, *>,
        callbacks: ActionCallbacks,
        action: SwitchAction,
        i: Int,
    ) {
        kind = 0
        firstArg = entity
        flagA = z1
        flagB = z2
        secondArg = map
        thirdArg = callbacks
        fourthArg = action
        changedFlags = i
    }

    constructor(
        map: Map<*, *>,
        s: String,
        s1: String,
        z1: Boolean,
        z2: Boolean,
        handler: HoleFieldChangeHandler,
        i: Int,
    ) {
        kind = 1
        secondArg = map
        firstArg = s
        thirdArg = s1
        flagA = z1
        flagB = z2
        fourthArg = handler
        changedFlags = i
    }

    /**
     * Sets kind 3 although it is declared before the kind 2 constructor. The two overloads differ
     * by a no-argument callback and a RadioGroupState here, against a one-argument callback and a
     * RadioOption there.
     */
    constructor(
        z1: Boolean,
        a: () -> Unit,
        p: ModifierChain,
        z2: Boolean,
        l3: RadioGroupState,
        m: ColorSchemeRef,
        i: Int,
    ) {
        kind = 3
        flagA = z1
        thirdArg = a
        firstArg = p
        flagB = z2
        secondArg = l3
        fourthArg = m
        changedFlags = i
    }

    constructor(
        z1: Boolean,
        l: (Any?) -> Unit,
        p: ModifierChain,
        z2: Boolean,
        i0: RadioOption,
        m: ColorSchemeRef,
        i: Int,
    ) {
        kind = 2
        flagA = z1
        firstArg = l
        secondArg = p
        flagB = z2
        thirdArg = i0
        fourthArg = m
        changedFlags = i
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        composer: Composer,
        unused: Int,
    ) {
        // Each branch casts the slots in the order its constructor stored them. A mismatch throws
        // ClassCastException when the call is made, not when the object is built.
        when (kind) {
            0 -> {
                showCustomerCard(
                firstArg as CustomerEntity,
                flagA,
                flagB,
                secondArg as Map<*, *>,
                thirdArg as ActionCallbacks,
                fourthArg as SwitchAction,
                composer,
                updateChangedFlags(changedFlags or 1),
                )
            }

            1 -> {
                MeasureFormFields.elevatorSection(
                secondArg as Map<*, *>,
                firstArg as String,
                thirdArg as String,
                flagA,
                flagB,
                fourthArg as HoleFieldChangeHandler,
                composer,
                updateChangedFlags(changedFlags or 1),
                )
            }

            2 -> {
                SelectableComposable(
                flagA,
                firstArg as (Any?) -> Unit,
                secondArg as ModifierChain,
                flagB,
                thirdArg as RadioOption,
                fourthArg as ColorSchemeRef,
                composer,
                updateChangedFlags(changedFlags or 1),
                )
            }

            else -> {
                RadioButtonComposable.show(
                flagA,
                thirdArg as () -> Unit,
                firstArg as ModifierChain,
                flagB,
                secondArg as RadioGroupState,
                fourthArg as ColorSchemeRef,
                composer,
                updateChangedFlags(changedFlags or 1),
                )
            }
        }
    }
}
