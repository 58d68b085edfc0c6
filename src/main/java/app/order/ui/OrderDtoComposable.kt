/*
 * Stores the arguments of one of three composable calls so the call can be replayed later with a
 * new Composer. Each constructor writes its arguments into the same untyped slots plus
 * [changedFlags] and fixes [kind]. [invoke] then switches on [kind], casts the slots back and
 * calls showPaymentSection (kind 0), ButtonComposable.render (kind 1) or ChipComposable.render
 * (kind 2). A slot's meaning therefore depends on [kind]; formState, for example, holds a
 * SaveRemarkAction, a ComposableLambda or an InteractionState in kinds 0, 1 and 2. All fields are
 * vals, so an instance never changes after construction.
 */
package app.order.ui

import com.brisatra.app.data.remote.api.OrderDto
import app.lambda.AppScope
import app.lambda.Composer
import app.lambda.ComposerKt
import app.routes.MediaPickerLauncher
import app.ui.content.ModifierChain
import app.ui.community.ButtonColorSet
import app.ui.community.ButtonComposable
import app.ui.community.ButtonElevationSet
import app.ui.community.ChipColorSet
import app.ui.community.ChipComposable
import app.ui.community.ChipElevationSet
import app.ui.foundation.BorderSpec
import app.ui.graphics.SheetData
import app.ui.interaction.InteractionState
import app.ui.layout.InnerPadding
import app.followup.ui.ComposableLambda
import kotlin.jvm.internal.Lambda

/**
 * One lambda class shared by three call sites; [kind] picks which composable [invoke] re-runs.
 */
class OrderDtoComposable : Lambda<Unit>, Function2<Composer, Int, Unit> {
    /**
     * Only the constructors set this: 0 for the payment form, 2 for the chip and 1 for the button.
     * The numbering does not follow constructor order, so the constructor alone decides the
     * branch.
     */
    val kind: Int
    /**
     * The slots carry no fixed type. Any change to which argument a constructor stores in a slot
     * must be mirrored in the matching cast in [invoke].
     */
    val firstArg: Any?
    val secondArg: Any?
    val thirdArg: Any?
    val enabled: Boolean
    /**
     * Holds the click callback for kinds 1 and 2 and the first launcher for kind 0.
     */
    val firstCallback: Function0<*>
    val secondCallback: Any?
    val firstChangeHandler: Any?
    val secondChangeHandler: Any?
    val saveHandler: Any?
    val formState: Any?
    val changedFlags: Int

    /**
     * Payment-form variant (kind 0). super(2) gives the lambda arity 2, which matches the Composer
     * and Int parameters of [invoke].
     */
    constructor(
        order: OrderDto,
        firstScope: AppScope,
        secondScope: AppScope,
        enabled: Boolean,
        firstLauncher: MediaPickerLauncher,
        secondLauncher: MediaPickerLauncher,
        firstChange: Function1<*, *>,
        secondChange: Function1<*, *>,
        onSave: Function0<*>,
        formState: SaveRemarkAction,
        changed: Int,
    ) : super(2) {
        this.kind = 0
        this.firstArg = order
        this.secondArg = firstScope
        this.thirdArg = secondScope
        this.enabled = enabled
        this.firstCallback = firstLauncher
        this.secondCallback = secondLauncher
        this.firstChangeHandler = firstChange
        this.secondChangeHandler = secondChange
        this.saveHandler = onSave
        this.formState = formState
        this.changedFlags = changed
    }

    /**
     * Chip variant (kind 2), which [invoke] reaches through its else branch. Content goes to
     * firstArg and the icon lambda to thirdArg.
     */
    constructor(
        onClick: Function0<*>,
        content: ComposableLambda,
        modifier: ModifierChain,
        enabled: Boolean,
        icon: Function2<*, *, *>,
        sheet: SheetData,
        colors: ChipColorSet,
        elevation: ChipElevationSet,
        border: BorderSpec,
        interaction: InteractionState,
        changed: Int,
    ) : super(2) {
        this.kind = 2
        this.firstCallback = onClick
        this.firstArg = content
        this.secondArg = modifier
        this.enabled = enabled
        this.thirdArg = icon
        this.secondCallback = sheet
        this.saveHandler = colors
        this.firstChangeHandler = elevation
        this.secondChangeHandler = border
        this.formState = interaction
        this.changedFlags = changed
    }

    /**
     * Button variant (kind 1). Content is kept in formState and padding in firstChangeHandler.
     */
    constructor(
        onClick: Function0<*>,
        modifier: ModifierChain,
        enabled: Boolean,
        sheet: SheetData,
        colors: ButtonColorSet,
        elevation: ButtonElevationSet,
        border: BorderSpec,
        padding: InnerPadding,
        interaction: InteractionState,
        content: ComposableLambda,
        changed: Int,
    ) : super(2) {
        this.kind = 1
        this.firstCallback = onClick
        this.firstArg = modifier
        this.enabled = enabled
        this.secondArg = sheet
        this.thirdArg = colors
        this.secondCallback = elevation
        this.saveHandler = border
        this.firstChangeHandler = padding
        this.secondChangeHandler = interaction
        this.formState = content
        this.changedFlags = changed
    }

    /**
     * p2 is ignored. Each branch derives its changed value from the captured [changedFlags] and
     * passes p1 on as the composer.
     */
    override fun invoke(p1: Composer, p2: Int) {
        when (kind) {
            0 -> {
                val composer = p1
                // Bit 0 is set on the captured flags before ComposerKt.updateChangedFlags; for
                // example, captured flags of 6 become 7 before the update. Every branch repeats
                // this step.
                val changed = ComposerKt.updateChangedFlags(changedFlags or 1)
                showPaymentSection(
                    firstArg as OrderDto,
                    secondArg as AppScope,
                    thirdArg as AppScope,
                    enabled,
                    firstCallback as MediaPickerLauncher,
                    secondCallback as MediaPickerLauncher,
                    firstChangeHandler as Function1<*, *>,
                    secondChangeHandler as Function1<*, *>,
                    saveHandler as Function0<*>,
                    formState as SaveRemarkAction,
                    composer,
                    changed,
                )
                return Unit
            }
            1 -> {
                val composer = p1
                val changed = ComposerKt.updateChangedFlags(changedFlags or 1)
                val padding = firstChangeHandler as InnerPadding
                val content = formState as ComposableLambda
                // Slots are cast in the button's parameter order: firstArg is the modifier and
                // thirdArg the colors here.
                ButtonComposable.render(
                    firstCallback,
                    firstArg as ModifierChain,
                    enabled,
                    secondArg as SheetData,
                    thirdArg as ButtonColorSet,
                    secondCallback as ButtonElevationSet,
                    saveHandler as BorderSpec,
                    padding,
                    secondChangeHandler as InteractionState,
                    content,
                    composer,
                    changed,
                )
                return Unit
            }
            else -> {
                // Reached for kind 2, the only value the constructors set besides 0 and 1. The
                // chip's elevation comes from firstChangeHandler and its content from firstArg.
                val composer = p1
                val changed = ComposerKt.updateChangedFlags(changedFlags or 1)
                val elevation = firstChangeHandler as ChipElevationSet
                val content = firstArg as ComposableLambda
                ChipComposable.render(
                    firstCallback,
                    content,
                    secondArg as ModifierChain,
                    enabled,
                    thirdArg as Function2<*, *, *>,
                    secondCallback as SheetData,
                    saveHandler as ChipColorSet,
                    elevation,
                    secondChangeHandler as BorderSpec,
                    formState as InteractionState,
                    composer,
                    changed,
                )
                return Unit
            }
        }
    }
}
