/*
 * Single-argument lambda whose branch field selects one of thirteen bodies, with callback, state
 * and extra untyped so each branch casts them to what it needs. Branch 0 reports an error to the
 * callback and to store.c before emptying store.c, and branch 1 paints a selection highlight and
 * styled text on a canvas, clipping when the layout overflows. The other branches remove a
 * pre-draw listener, fill a lazy list, add a lifecycle observer, set layer values, run a sheet
 * animation, reformat a date, attach a popup, upload a receipt or report a save result.
 */
package app.payment

import A0.f0_2
import A0.h1_2
import A5.LazyItemContent
import D5.ObserverCleanup
import D5.ResumeObserver
import W5.TaskListItemContent
import Z5.ButtonContentLambda
import android.content.Context
import android.net.Uri
import android.view.ViewTreeObserver
import android.widget.Toast
import b0.e0_2
import g0.I_2
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import o0.q0_2
import app.aftersale.ui2.AfterSaleViewModel
import app.ai.analysis.ListItemLambda
import calls.CallListComposables
import calls.CallListItemLambdas
import calls.CallListUiState
import calls.CallListViewModel
import app.camera.FileUploadViewModel

class MultiLambda(
    val callback: Any?,
    val state: Any?,
    val extra: Any?,
    val branch: Int
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Takes state before a typed callback and reorders them into the primary constructor, so both
     * constructors end with the same fields.
     */
    constructor(
        state: Any?,
        callback: Function1<*, *>,
        extra: Any?,
        branch: Int
    ) : this(callback, state, extra, branch)

    override fun invoke(input: Any?): Any? {
        when (branch) {
            0 -> {
                val error = input as Throwable?
                (callback as (Throwable?) -> Any?).invoke(error)
                val store = state as b4.i_2
                (store.c as C6.f_2).o(error, false)
                // Hands every message still queued to the undelivered-element handler
                do {
                    var pending: Any? = (store.c as C6.f_2).i()
                    // A C6.l_2 value counts as an empty result, so the loop stops instead of
                    // handing it to extra.
                    if (pending is C6.l_2) {
                        pending = null
                    }
                    // handled is null only when nothing was taken, which ends the do-while; each
                    // element taken goes to extra with the same error and the loop runs again.
                    val handled = if (pending != null) {
                        (extra as (Any?, Throwable?) -> Any?).invoke(pending, error)
                        Unit
                    } else {
                        null
                    }
                } while (handled != null)
                return Unit
            }
            1 -> {
                val drawScope = input as V0.d_2
                val textState = callback as q0_2
                val layoutResult = textState.d()
                // With no layout result yet there is nothing to paint, and the branch just returns
                // Unit.
                if (layoutResult != null) {
                    val canvas = drawScope.G().v()
                    val value = state as v1.v
                    val collapsed = p1.A_2.b(value.b)
                    val textLayout = layoutResult.a
                    // When collapsed is false, both selection ends are mapped through
                    // offsetMapping.u before any highlight is built.
                    if (!collapsed) {
                        val selection = value.b
                        val offsetMapping = extra as v1.o_2
                        val startOffset = offsetMapping.u(p1.A_2.e(selection))
                        val endOffset = offsetMapping.u(p1.A_2.d(selection))
                        if (startOffset != endOffset) {
                            val selectionParagraph = textLayout.b
                            val intrinsics = selectionParagraph.a_3
                            // Rejects mapped offsets that are reversed or past the text length;
                            // with a 10-character text, start 5 and end 10 pass, but end 11 or
                            // start 6 with end 3 throws.
                            if (startOffset < 0 || startOffset > endOffset ||
                                endOffset > (intrinsics.x_3 as p1.d_2).c.length
                            ) {
                                throw IllegalArgumentException(
                                    "Start($startOffset) or End($endOffset) is out of range [0..${(intrinsics.x_3 as p1.d_2).c.length}), or start > end!"
                                )
                            }
                            val path: T0.g_2
                            if (startOffset == endOffset) {
                                path = T0.E_2.g()
                            } else {
                                path = T0.E_2.g()
                                b4.f_2.Q(
                                    selectionParagraph.h,
                                    x.c_2.k(startOffset, endOffset),
                                    I_2(path, startOffset, endOffset, 2)
                                )
                            }
                            // The highlight is drawn before the text, so the glyphs paint over it.
                            canvas.d(path, textState.v)
                        }
                    }

                    val layoutSize = textLayout.c
                    val multiParagraph = textLayout.b
                    // layoutSize packs two ints, the high 32 bits compared with multiParagraph.d
                    // and the low 32 with multiParagraph.e; for (100 shl 32) or 50, overflow holds
                    // when d > 100, e > 50 or multiParagraph.c is set.
                    val overflows = (layoutSize shr 32).toInt() < multiParagraph.d ||
                        multiParagraph.c ||
                        (layoutSize and 0xffffffffL).toInt() < multiParagraph.e
                    val layoutInput = textLayout.a
                    // Clipping is skipped whenever S3.H_2.E(layoutInput.f, 3) holds, even if the
                    // text overflows.
                    val needClip = overflows && !S3.H_2.E(layoutInput.f, 3)
                    if (needClip) {
                        val size = textLayout.c
                        val clipRect = S6.l_2.f(
                            S0.c_2.b,
                            a.a_2.l((size shr 32).toInt(), (size and 0xffffffffL).toInt())
                        )
                        // Paired with canvas.l() in the finally block, so that call still runs if
                        // text drawing throws.
                        canvas.n()
                        T0.p_2.e(canvas, clipRect)
                    }

                    val spanStyle = layoutInput.b.a
                    val foreground = spanStyle.a
                    // Missing decoration, shadow and draw style fall back to the defaults in
                    // A1.j_2, T0.I_2 and V0.g_2.
                    val decoration = spanStyle.m ?: A1.j_2.b
                    val shadow = spanStyle.n ?: T0.I_2.d
                    val drawStyle = spanStyle.p ?: V0.g_2.a
                    try {
                        val brush = foreground.d()
                        if (brush != null) {
                            // The A1.m_2.a sentinel draws with alpha 1.0, and with colour T0.r_2.b
                            // on the colour path, instead of its own values.
                            val alpha = if (foreground !== A1.m_2.a) foreground.b() else 1.0f
                            p1.i_2.b(
                                textLayout.b,
                                canvas,
                                brush,
                                alpha,
                                shadow,
                                decoration,
                                drawStyle
                            )
                        } else {
                            val color = if (foreground !== A1.m_2.a) foreground.c() else T0.r_2.b
                            p1.i_2.a(
                                textLayout.b,
                                canvas,
                                color,
                                shadow,
                                decoration,
                                drawStyle
                            )
                        }
                    } finally {
                        if (needClip) canvas.l()
                    }
                }
                return Unit
            }
            2 -> {
                val list = input as List<*>
                val refObj = extra as Ref.ObjectRef<*>
                // The session is optional: a null ref element skips it, but the callback still
                // gets the result of state.i.
                val session = refObj.element as v1.z_2?
                val result = (state as b4.t_2).i(list)
                session?.a(null, result)
                (callback as (Any?) -> Any?).invoke(result)
                return Unit
            }
            3 -> {
                val sizeResolver = callback as r4.f_2
                val observer = state as ViewTreeObserver
                val listener = extra as r4.j_2
                // When the observer captured earlier is no longer alive, the listener is removed
                // through the view's current observer instead.
                if (observer.isAlive) {
                    observer.removeOnPreDrawListener(listener)
                } else {
                    sizeResolver.b.viewTreeObserver.removeOnPreDrawListener(listener)
                }
                return Unit
            }
            4 -> {
                val lazyListScope = input as h0.f_2
                val itemsState = callback as h1_2<*>
                val items = itemsState.value as List<*>
                // The lazy list gets one item per element of the list held in callback's state,
                // read once when this branch runs.
                val count = items.size
                val contentType = F1.f_2(14, items)
                val itemContent = LazyItemContent(
                    items,
                    state as f0_2<*>,
                    extra as AfterSaleViewModel,
                    10
                )
                lazyListScope.t0(count, null, contentType, I0.m_2(-1091073711, itemContent, true))
                return Unit
            }
            5 -> {
                val observer = ResumeObserver(state as CallListViewModel, extra as f0_2<*>, 1)
                val owner = callback as androidx.lifecycle.t_2
                owner.g().a(observer)
                // Unlike most branches, this one returns an ObserverCleanup built from the same
                // owner and observer, not Unit.
                return ObserverCleanup(owner, observer, 4)
            }
            6 -> {
                return app.calllist.renderCallListItems(input, callback, state, extra)
            }
            7 -> {
                val layerScope = input as T0.G_2
                val scaleState = state as e0_2
                // The same scaleState.Y value feeds both d and e, so the two get equal values.
                layerScope.d((scaleState.Y.value as Number).toFloat())
                layerScope.e((scaleState.Y.value as Number).toFloat())
                layerScope.a(((extra as h1_2<*>).value as Number).toFloat())
                layerScope.k(((callback as f0_2<*>).value as T0.N_2).a)
                return Unit
            }
            8 -> {
                val target = (input as Number).toFloat()
                val sheetState = state as app.ui.community.I3_2
                val animation = app.ui.community.G2_2(sheetState, target, null)
                // G2_2 is started toward the target float in the callback's scope, and F2_2,
                // holding extra's callback, is attached to the returned job with N.
                A6.D_2.s(callback as A6.B_2, null, 0, animation, 3)
                    .N(app.ui.community.F2_2(sheetState, extra as () -> Unit, 1))
                return Unit
            }
            9 -> {
                var selectedDate = input as String
                val pattern = state as String
                // The input is read as yyyy-MM-dd in the default locale; any other pattern
                // reparses it and formats it again, so dd/MM/yyyy moves the day and month to the
                // front.
                if (pattern != "yyyy-MM-dd") {
                    try {
                        val parsedDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(selectedDate)
                        selectedDate = SimpleDateFormat(pattern, Locale.getDefault()).format(parsedDate)
                    } catch (e: Exception) {
                        // keeps the unformatted date
                    }
                }
                (callback as (String) -> Any?).invoke(selectedDate)
                (extra as f0_2<Boolean>).value = false
                return Unit
            }
            10 -> {
                val popupLayout = callback as y0.g_2
                val layoutParams = popupLayout.k0
                // The popup is added to j0 with its own k0 params before h is called, and F1.a_2
                // wraps it as the branch result.
                popupLayout.j0.addView(popupLayout, layoutParams)
                popupLayout.h(state as () -> Unit, extra as B1.l_2)
                return F1.a_2(10, popupLayout)
            }
            11 -> {
                val uri = input as Uri?
                if (uri != null) {
                    // A null index falls back to 0, and a null Uri skips the upload entirely.
                    val index = (callback as Int?) ?: 0
                    (state as FileUploadViewModel).e(index, extra as Context, uri, "payment_receipt")
                }
                return Unit
            }
            else -> {
                val result = input as Result<*>
                (callback as f0_2<Boolean>).value = false
                val context = state as Context
                if (result.isSuccess) {
                    Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show()
                    val navController = extra as C3.G_2
                    // On success, needRefresh is set to true through the chain of i() and h(), and
                    // only after that is n() called on the controller.
                    navController.i()?.h()?.e(true, "needRefresh")
                    navController.n()
                }
                // A Result holds only one outcome, so exactly one of the two toasts appears.
                result.exceptionOrNull()?.let {
                    Toast.makeText(context, "保存失败：${it.message}", Toast.LENGTH_SHORT).show()
                }
                return Unit
            }
        }
    }
}
