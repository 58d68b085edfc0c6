/*
 * Renders one of two composable bodies from a single class. The constructor that ran sets kind,
 * and invoke branches on it, so each shared field holds a different value depending on which
 * constructor built the instance. Kind 0 reads a UiState and shows a loading indicator, an error
 * message with a button, a fixed empty message, or WorkerSheetContent fed from several states.
 * Kind 1 reads the ordinal of a CustomerSection state and shows the matching CustomerSheets sheet,
 * each with its own dismiss callback. Every cast in invoke assumes the fields were filled by the
 * constructor that matches kind.
 */
package app.aftersale.ui

import android.content.Context
import androidx.compose.foundation.layout.FillElement
import app.common.ui.SectionUpdateAction
import app.customer.model.CustomerRecord
import app.customer.sheets.CustomerSheets
import app.customer.form.CustomerFollowUpViewModel
import app.customer.ui.CustomerSection
import app.customer.ui.RecordSaveAction
import app.customer.ui.SectionStateAction
import app.camera.EmptyResult
import app.camera.ErrorResult
import app.camera.NoneResult
import app.camera.SuccessResult
import app.ui.state.UiState
import app.worker.ui.WorkerSheetScreen
import com.brisatra.app.data.remote.api.CustomerDto
import com.brisatra.app.data.remote.api.WorkerSheetDto
import kotlin.jvm.internal.Lambda
import app.ui.community.g5_2
import app.ui.community.k3_2

/**
 * Compiled composable lambda shared by two call sites:
 * kind 0 renders the worker sheet screen body for a load state,
 * kind 1 renders the bottom sheet content for the selected customer section.
 */
class CustomerSheetLambda : Lambda<Any?>, Function3<Any?, Any?, Any?, Any?> {
    /**
     * Set to 0 only by the constructor taking a FeedbackDraftUploader and to 1 only by the one
     * taking a CustomerFollowUpViewModel. invoke treats every value other than 0 as kind 1.
     */
    val kind: Int
    /**
     * Kind 0 stores the load state here, and its value is cast to UiState?. Kind 1 stores the
     * CustomerFollowUpViewModel, which is handed to every sheet.
     */
    val stateOrViewModel: Any?
    val uploaderOrTextState: Any?
    val index: Int
    /**
     * Kind 0 stores a state read as a non-null Boolean, so a null value there throws. Kind 1
     * stores the Context, which is cast back for the selection, context and record sections.
     */
    val flagStateOrContext: Any?
    val listStateOrCustomer: Any?
    val countOrRecordState: A0.h1_2
    /**
     * Kind 0 stores the C3.G_2 handed to NavigationAction. Kind 1 stores a state whose value is
     * read as a Number and widened to Double for the amount sheet.
     */
    val navigatorOrAmountState: Any?
    val actionOrSectionState: A0.f0_2
    /**
     * Kind 0 stores the state captured by the second MutableStateAction. Kind 1 stores a state
     * read as Int? for the selection sheet.
     */
    val actionOrSelectionState: A0.f0_2

    /**
     * Fields are assigned by role, not by parameter position. For example, navigator goes to
     * navigatorOrAmountState and uploader to uploaderOrTextState, where invoke casts them back to
     * C3.G_2 and FeedbackDraftUploader.
     */
    constructor(
        index: Int,
        uiState: A0.f0_2,
        flagState: A0.f0_2,
        listState: A0.f0_2,
        countState: A0.f0_2,
        firstActionState: A0.f0_2,
        secondActionState: A0.f0_2,
        navigator: C3.G_2,
        uploader: FeedbackDraftUploader
    ) : super(3) {
        this.kind = 0
        this.stateOrViewModel = uiState
        this.uploaderOrTextState = uploader
        this.index = index
        this.flagStateOrContext = flagState
        this.listStateOrCustomer = listState
        this.countOrRecordState = countState
        this.navigatorOrAmountState = navigator
        this.actionOrSectionState = firstActionState
        this.actionOrSelectionState = secondActionState
    }

    /**
     * Uses the same slots with the kind 1 meanings: context goes to flagStateOrContext and
     * recordState to countOrRecordState. A null dto is accepted and reaches the sheets as null.
     */
    constructor(
        index: Int,
        viewModel: CustomerFollowUpViewModel,
        context: Context,
        dto: CustomerDto?,
        sectionState: A0.f0_2,
        selectionState: A0.f0_2,
        recordState: A0.f0_2,
        textState: A0.f0_2,
        amountState: A0.f0_2
    ) : super(3) {
        this.kind = 1
        this.index = index
        this.stateOrViewModel = viewModel
        this.flagStateOrContext = context
        this.listStateOrCustomer = dto
        this.actionOrSectionState = sectionState
        this.actionOrSelectionState = selectionState
        this.countOrRecordState = recordState
        this.uploaderOrTextState = textState
        this.navigatorOrAmountState = amountState
    }

    /**
     * p2 is cast to A0.q_2 in both kinds, and p3 to Number. p1 is a g0.W_2 padding for kind 0 and
     * a g0.v scope for kind 1. An argument of the wrong type throws ClassCastException before any
     * call on the composer.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val padding = p1 as g0.W_2
                val composer = p2 as A0.q_2
                val changed = (p3 as Number).toInt()
                // If changed has none of the 0xe bits set, 4 or 2 is ORed in, depending on
                // composer.g(padding). The short path needs the result masked with 0x5b to equal
                // 18 and composer.G() to be true. Example: changed 16 with g false gives 16|2=18,
                // and 18 and 0x5b is 18. Changed 0 gives 2, so the layout below is emitted.
                if (((if ((changed and 0xe) == 0) changed or (if (composer.g(padding)) 4 else 2) else changed) and 0x5b) == 18 && composer.G()) {
                    composer.T()
                } else {
                    val companion = N0.m_2.b
                    // This same FillElement is the whole modifier of every inner box, while the
                    // outer box also applies the scaffold padding through a_2.j.
                    val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.c
                    val modifier = androidx.compose.foundation.layout.a_2.j(fillMaxSize, padding)
                    // Outer box filling the screen inside the scaffold padding
                    composer.Z(733328855)
                    val measurePolicy = g0.q_2.c(N0.b_2.c, false, composer)
                    composer.Z(-1323940314)
                    val keyHash = composer.P
                    val localMap = composer.p()
                    val factory = i1.i_2.b
                    val content = g1.W_2.i(modifier)
                    // Computed once here and reused by each inner layout. Whenever composer.a is
                    // not an i1.o0_2, A0.s_2.H() is called before the layout steps.
                    val validApplier = composer.a is i1.o0_2
                    if (!validApplier) {
                        A0.s_2.H()
                    }
                    composer.c0()
                    // composer.O decides between passing factory to composer.o and calling
                    // composer.o0(). Each inner layout repeats the same choice.
                    if (composer.O) {
                        composer.o(factory)
                    } else {
                        composer.o0()
                    }
                    // The three i1.i_2 setters are read once here and reused by every inner layout
                    // below.
                    val setMeasurePolicy = i1.i_2.e
                    A0.s_2.Y(composer, measurePolicy, setMeasurePolicy)
                    val setLocalMap = i1.i_2.d
                    A0.s_2.Y(composer, localMap, setLocalMap)
                    val setKeyHash = i1.i_2.f
                    // The key-hash setter runs only when composer.O is set or composer.O() differs
                    // from keyHash. With composer.O unset and an equal value, the call is skipped.
                    if (composer.O || composer.O() != keyHash) {
                        A0.m_2.i(keyHash, composer, keyHash, setKeyHash)
                    }
                    A0.m_2.j(0, content, A0.M0_2(composer), composer, 2058660585)
                    // A null value falls through to the final else, because no is check matches
                    // null. A value that is not a UiState throws here.
                    val state = (stateOrViewModel as A0.h1_2).value as UiState?
                    val isLoading = state is NoneResult
                    val center = N0.b_2.y
                    if (isLoading) {
                        composer.Z(2086431919)
                        composer.Z(733328855)
                        val innerPolicy = g0.q_2.c(center, false, composer)
                        composer.Z(-1323940314)
                        val innerKeyHash = composer.P
                        val innerLocalMap = composer.p()
                        val innerContent = g1.W_2.i(fillMaxSize)
                        if (!validApplier) {
                            A0.s_2.H()
                        }
                        composer.c0()
                        if (composer.O) {
                            composer.o(factory)
                        } else {
                            composer.o0()
                        }
                        A0.s_2.Y(composer, innerPolicy, setMeasurePolicy)
                        A0.s_2.Y(composer, innerLocalMap, setLocalMap)
                        if (composer.O || composer.O() != innerKeyHash) {
                            A0.m_2.i(innerKeyHash, composer, innerKeyHash, setKeyHash)
                        }
                        A0.m_2.j(0, innerContent, A0.M0_2(composer), composer, 2058660585)
                        // Drawn in ThemeColors.Primary inside an inner box whose policy uses
                        // N0.b_2.y, the same alignment the empty branch uses.
                        k3_2.a(null, ThemeColors.Primary, 0.0f, 0L, 0, composer, 48, 29)
                        a0.c_2.v(composer, false, true, false, false)
                        composer.t(false)
                    } else {
                        val isError = state is ErrorResult
                        // Cast before the error, empty and success split, so this line runs for
                        // all three of them and for the final else, not only where the uploader is
                        // used.
                        val uploader = uploaderOrTextState as FeedbackDraftUploader
                        if (isError) {
                            composer.Z(2086432172)
                            val centerHorizontally = N0.b_2.i0
                            val centerVertically = g0.k_2.e
                            composer.Z(-483455358)
                            // Unlike the loading and empty branches, this inner layout is built
                            // with g0.u_2.a from g0.k_2.e and N0.b_2.i0 instead of g0.q_2.c.
                            val innerPolicy = g0.u_2.a(centerVertically, centerHorizontally, composer)
                            composer.Z(-1323940314)
                            val innerKeyHash = composer.P
                            val innerLocalMap = composer.p()
                            val innerContent = g1.W_2.i(fillMaxSize)
                            if (!validApplier) {
                                A0.s_2.H()
                            }
                            composer.c0()
                            if (composer.O) {
                                composer.o(factory)
                            } else {
                                composer.o0()
                            }
                            A0.s_2.Y(composer, innerPolicy, setMeasurePolicy)
                            A0.s_2.Y(composer, innerLocalMap, setLocalMap)
                            if (composer.O || composer.O() != innerKeyHash) {
                                A0.m_2.i(innerKeyHash, composer, innerKeyHash, setKeyHash)
                            }
                            A0.m_2.j(0, innerContent, A0.M0_2(composer), composer, 2058660585)
                            // The text comes from the ErrorResult itself and is drawn in
                            // ThemeColors.Error at T3.u_2.K(15).
                            g5_2.b((state as ErrorResult).message, null, ThemeColors.Error, T3.u_2.K(15), null, null, null, 0L, null, null,
                                0L, 0, false, 0, 0, null, null, composer, 3456, 0, 131058)
                            // Places a D.i_2.i element sized by c_2.g(companion, 12f) between the
                            // message and the button.
                            D.i_2.i(composer, androidx.compose.foundation.layout.c_2.g(companion, 12f))
                            // The button's click is UploaderAction(index, 2, uploader), and its
                            // content comes from SheetComposableSingletons.errorButtonContent.
                            x0.v1_2.a(UploaderAction(index, 2, uploader), null, false, null, null, null, null, null, null,
                                SheetComposableSingletons.errorButtonContent, composer, 805306368, 510)
                            a0.c_2.v(composer, false, true, false, false)
                            composer.t(false)
                        } else if (state is EmptyResult) {
                            composer.Z(2086432650)
                            composer.Z(733328855)
                            val innerPolicy = g0.q_2.c(center, false, composer)
                            composer.Z(-1323940314)
                            val innerKeyHash = composer.P
                            val innerLocalMap = composer.p()
                            val innerContent = g1.W_2.i(fillMaxSize)
                            if (!validApplier) {
                                A0.s_2.H()
                            }
                            composer.c0()
                            if (composer.O) {
                                composer.o(factory)
                            } else {
                                composer.o0()
                            }
                            A0.s_2.Y(composer, innerPolicy, setMeasurePolicy)
                            A0.s_2.Y(composer, innerLocalMap, setLocalMap)
                            if (composer.O || composer.O() != innerKeyHash) {
                                A0.m_2.i(innerKeyHash, composer, innerKeyHash, setKeyHash)
                            }
                            A0.m_2.j(0, innerContent, A0.M0_2(composer), composer, 2058660585)
                            // A fixed message in ThemeColors.TextSecondary. Unlike the error
                            // branch, there is no button, so this branch never hands the uploader
                            // to anything.
                            g5_2.b("任务不存在", null, ThemeColors.TextSecondary, 0L, null, null, null, 0L, null,
                                null, 0L, 0, false, 0, 0, null, null, composer, 390, 0, 131066)
                            a0.c_2.v(composer, false, true, false, false)
                            composer.t(false)
                        } else if (state is SuccessResult) {
                            composer.Z(2086432852)
                            // The worker may be null and is passed on as is. isOnSite and count
                            // use non-null casts, so a null in either of those states throws.
                            val worker = state.data as WorkerSheetDto?
                            val isOnSite = (flagStateOrContext as A0.h1_2).value as Boolean
                            val items = (listStateOrCustomer as A0.h1_2).value as List<*>?
                            val count = (countOrRecordState.value as Number).toInt()
                            // onSubmit and onNavigate are rebuilt on every pass. The two
                            // MutableStateAction callbacks below are read back from the composer
                            // instead.
                            val onSubmit = A0.p0_2(22, uploader)
                            val onNavigate = NavigationAction(navigatorOrAmountState as C3.G_2, index, 0)
                            composer.Z(2086433264)
                            // A new MutableStateAction(actionOrSectionState, 20) is created and
                            // handed to composer.l0 only when the read yields the A0.l_2.a marker.
                            // Otherwise the earlier object is reused and keeps the state it was
                            // first built with.
                            var firstAction = composer.O()
                            val empty = A0.l_2.a
                            if (firstAction === empty) {
                                firstAction = MutableStateAction(actionOrSectionState, 20)
                                composer.l0(firstAction)
                            }
                            val onFirstAction = firstAction as s6.a_2
                            // The second callback repeats the pattern with tag 21 and
                            // actionOrSelectionState. The value is read through K_2.j with its own
                            // key.
                            var secondAction = kotlin.collections.K_2.j(2086433328, composer, false)
                            if (secondAction === empty) {
                                secondAction = MutableStateAction(actionOrSelectionState, 21)
                                composer.l0(secondAction)
                            }
                            val onSecondAction = secondAction as s6.a_2
                            composer.t(false)
                            // Arguments are positional. Swapping onFirstAction and onSecondAction
                            // would swap which captured state each callback holds.
                            WorkerSheetScreen.WorkerSheetContent(worker, isOnSite, items, count, onSubmit, onNavigate, onFirstAction,
                                onSecondAction, composer, 14156296)
                            composer.t(false)
                        } else {
                            // Reached for a null state or any UiState other than the four tested
                            // ones. Only the keyed composer calls run here.
                            composer.Z(2086433392)
                            composer.t(false)
                        }
                    }
                    a0.c_2.v(composer, false, true, false, false)
                }
                return Unit
            }
            else -> {
                val scope = p1 as g0.v
                val composer = p2 as A0.q_2
                val changed = (p3 as Number).toInt()
                // Example: changed 16 gives 16 and 0x51 = 16, so when composer.G() is true only
                // composer.T() runs. Changed 17 gives 17, so a sheet is chosen.
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    val sectionState = actionOrSectionState
                    // The CustomerSection cast throws on a null or foreign value. The ordinal, not
                    // the constant, selects the branch, so reordering the enum changes which sheet
                    // each value opens.
                    val ordinal = (sectionState.value as CustomerSection).ordinal
                    val empty = A0.l_2.a
                    val viewModel = stateOrViewModel as CustomerFollowUpViewModel
                    // May be null. Sections 2, 5, 6, 9, 10, 11 and 12 pass it on unchecked, and
                    // section 7 reads it with a safe call.
                    val dto = listStateOrCustomer as CustomerDto?
                    // Each section remembers its own dismiss callback, then shows its sheet
                    when (ordinal) {
                        // Sections 0, 2, 3, 5, 6, 8, 9, 11 and 12 read their stored action through
                        // a0.c_2.z with two keys. Sections 1, 7 and 10 call composer.Z twice
                        // around composer.O(). Section 4 stores nothing.
                        0 -> {
                            var action = a0.c_2.z(-1659024307, -1659024270, composer)
                            if (action === empty) {
                                // Tags 22 to 29 on SectionUpdateAction and 0 to 3 on
                                // SectionStateAction are each used by exactly one section.
                                action = SectionUpdateAction(sectionState, 22)
                                composer.l0(action)
                            }
                            val onDismiss = action as s6.a_2
                            composer.t(false)
                            CustomerSheets.IndexActionSheet(index, viewModel, onDismiss, composer, 448)
                            composer.t(false)
                        }
                        1 -> {
                            composer.Z(-1659024190)
                            // Read on every pass, unlike the dismiss action. A null selection is
                            // passed straight to SelectionSheet.
                            val selection = actionOrSelectionState.value as Int?
                            composer.Z(-1659023966)
                            var action = composer.O()
                            if (action === empty) {
                                action = SectionUpdateAction(sectionState, 27)
                                composer.l0(action)
                            }
                            val onDismiss = action as s6.a_2
                            composer.t(false)
                            // flagStateOrContext holds a Context only when the kind 1 constructor
                            // built this instance.
                            CustomerSheets.SelectionSheet(index, selection, viewModel, flagStateOrContext as Context, onDismiss, composer, 29184)
                            composer.t(false)
                        }
                        2 -> {
                            var action = a0.c_2.z(-1659023879, -1659023822, composer)
                            if (action === empty) {
                                action = SectionUpdateAction(sectionState, 28)
                                composer.l0(action)
                            }
                            val onDismiss = action as s6.a_2
                            composer.t(false)
                            CustomerSheets.CustomerContextSheet(dto, index, viewModel, flagStateOrContext as Context, onDismiss, composer, 29192)
                            composer.t(false)
                        }
                        3 -> {
                            var action = a0.c_2.z(-1659023739, -1659023704, composer)
                            if (action === empty) {
                                action = SectionUpdateAction(sectionState, 29)
                                composer.l0(action)
                            }
                            val onDismiss = action as s6.a_2
                            composer.t(false)
                            CustomerSheets.IndexConfirmSheet(index, viewModel, onDismiss, composer, 448)
                            composer.t(false)
                        }
                        4 -> {
                            composer.Z(-1659023355)
                            // The only section that uses countOrRecordState. It is cast back to
                            // A0.f0_2, and its record value may be null.
                            val recordState = countOrRecordState as A0.f0_2
                            val record = recordState.value as CustomerRecord?
                            val onSave = RecordSaveAction(recordState, viewModel, flagStateOrContext as Context, sectionState)
                            CustomerSheets.RecordEditSheet(index, record, viewModel, onSave, composer, 512)
                            composer.t(false)
                        }
                        5 -> {
                            var action = a0.c_2.z(-1659023623, -1659023572, composer)
                            if (action === empty) {
                                action = SectionStateAction(sectionState, 0)
                                composer.l0(action)
                            }
                            val onDismiss = action as s6.a_2
                            composer.t(false)
                            // The argument order differs from most sheets: index and a constant
                            // come first, the composer third, then dto, the callback and the view
                            // model. Section 6 uses the same order.
                            CustomerSheets.CustomerFormSheet(index, 3592, composer, dto, onDismiss, viewModel)
                            composer.t(false)
                        }
                        6 -> {
                            var action = a0.c_2.z(-1659023489, -1659023444, composer)
                            if (action === empty) {
                                action = SectionStateAction(sectionState, 1)
                                composer.l0(action)
                            }
                            val onDismiss = action as s6.a_2
                            composer.t(false)
                            CustomerSheets.CustomerInfoSheet(index, 3648, composer, dto, onDismiss, viewModel)
                            composer.t(false)
                        }
                        7 -> {
                            composer.Z(-1659022714)
                            // A null dto yields a null stage instead of throwing.
                            val stage = dto?.stage
                            composer.Z(-1659022663)
                            var action = composer.O()
                            if (action === empty) {
                                action = SectionStateAction(sectionState, 2)
                                composer.l0(action)
                            }
                            val onDismiss = action as s6.a_2
                            composer.t(false)
                            CustomerSheets.StageSheet(index, stage, viewModel, onDismiss, composer, 3584)
                            composer.t(false)
                        }
                        8 -> {
                            var action = a0.c_2.z(-1659022578, -1659022541, composer)
                            if (action === empty) {
                                action = SectionStateAction(sectionState, 3)
                                composer.l0(action)
                            }
                            val onDismiss = action as s6.a_2
                            composer.t(false)
                            CustomerSheets.IndexOptionsSheet(index, viewModel, onDismiss, composer, 448)
                            composer.t(false)
                        }
                        9 -> {
                            var action = a0.c_2.z(-1659022450, -1659022410, composer)
                            if (action === empty) {
                                action = SectionUpdateAction(sectionState, 23)
                                composer.l0(action)
                            }
                            val onDismiss = action as s6.a_2
                            composer.t(false)
                            CustomerSheets.CustomerNoteSheet(dto, viewModel, onDismiss, composer, 456)
                            composer.t(false)
                        }
                        10 -> {
                            composer.Z(-1659022065)
                            // Text may be null, but the amount cast is non-null, so the amount
                            // state must hold a Number. An Int 12 reaches AmountSheet as 12.0.
                            val text = (uploaderOrTextState as A0.f0_2).value as String?
                            val amount = ((navigatorOrAmountState as A0.f0_2).value as Number).toDouble()
                            composer.Z(-1659021819)
                            var action = composer.O()
                            if (action === empty) {
                                action = SectionUpdateAction(sectionState, 26)
                                composer.l0(action)
                            }
                            val onDismiss = action as s6.a_2
                            composer.t(false)
                            CustomerSheets.AmountSheet(dto, text, amount, viewModel, onDismiss, composer, 28680)
                            composer.t(false)
                        }
                        11 -> {
                            var action = a0.c_2.z(-1659022322, -1659022285, composer)
                            if (action === empty) {
                                action = SectionUpdateAction(sectionState, 24)
                                composer.l0(action)
                            }
                            val onDismiss = action as s6.a_2
                            composer.t(false)
                            CustomerSheets.CustomerStatusSheet(dto, viewModel, onDismiss, composer, 456)
                            composer.t(false)
                        }
                        12 -> {
                            var action = a0.c_2.z(-1659022195, -1659022156, composer)
                            if (action === empty) {
                                action = SectionUpdateAction(sectionState, 25)
                                composer.l0(action)
                            }
                            val onDismiss = action as s6.a_2
                            composer.t(false)
                            CustomerSheets.CustomerHistorySheet(dto, viewModel, onDismiss, composer, 456)
                            composer.t(false)
                        }
                        // Ordinal 13 and any ordinal above it show no sheet. Only the keyed
                        // composer calls run.
                        13 -> {
                            composer.Z(-1659021738)
                            composer.t(false)
                        }
                        else -> {
                            composer.Z(-1659021718)
                            composer.t(false)
                        }
                    }
                }
                return Unit
            }
        }
    }
}
