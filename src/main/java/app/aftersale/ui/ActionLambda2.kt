/*
 * Wraps three different UI callbacks as one function of one argument, and the kind field chooses
 * which of them invoke runs. The first constructor stores a lambda and its arguments, and the
 * caller picks kind 0 or 1. The second stores two labels and a ClickAction and always sets kind 2.
 * Each branch casts the fields back to the types it expects, so what a field holds depends on
 * kind.
 */
package app.aftersale.ui

import app.action.ClickAction
import app.dashboard2.WrappedAction0
import app.lambda.UploadPickAction
import kotlin.jvm.internal.Lambda

class ActionLambda2 : (Any?) -> Unit {
    /**
     * Holds a lambda under the first constructor; under the second it holds the alternate label
     * string.
     */
    private val callback: Any?
    private val isVideo: Boolean
    private val viewModel: Any?
    private val extra: Any?
    private val kind: Int

    constructor(
        callback: Lambda<*>,
        isVideo: Boolean,
        viewModel: Any?,
        extra: Any?,
        kind: Int,
    ) {
        this.callback = callback
        this.isVideo = isVideo
        this.viewModel = viewModel
        this.extra = extra
        this.kind = kind
    }

    constructor(
        isVideo: Boolean,
        label: String,
        alternateLabel: String,
        onClick: ClickAction,
    ) {
        this.callback = alternateLabel
        this.isVideo = isVideo
        this.viewModel = onClick
        this.extra = label
        this.kind = 2
    }

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Kind 0: the argument is the item limit. For example, 3 becomes maxCount 3 in the
                // UploadPickAction, and isVideo chooses between the video and image MIME filters.
                val maxCount = (p1 as Number).toInt()
                (callback as (String, UploadPickAction) -> Unit)(
                    if (isVideo) "video/*" else "image/*",
                    UploadPickAction(viewModel as FeedbackViewModel, extra as String, maxCount, 2),
                )
            }
            1 -> {
                val ctx = p1 as i1.F_2
                ctx.a()
                // ctx.a() always runs, but nothing is drawn unless the stored predicate returns
                // true.
                if ((callback as () -> Boolean)()) {
                    val lambdaVal = viewModel as T0.e_2
                    val extraVal = extra as T0.k_2
                    if (isVideo) {
                        // Mirror horizontally around the pivot while drawing
                        val params = ctx.c
                        val pivot = params.V()
                        val transform = params.v
                        // The value saved here goes back through transform.F after drawing, and
                        // the n() and l() calls wrap the draw call, so keep these calls paired and
                        // in this order.
                        val saved = transform.x()
                        transform.v().n()
                        (transform.v as N4.f_2).J(-1f, 1f, pivot)
                        V0.d_2.i(ctx, lambdaVal, extraVal)
                        transform.v().l()
                        transform.F(saved)
                    } else {
                        V0.d_2.i(ctx, lambdaVal, extraVal)
                    }
                }
            }
            else -> {
                val scope = p1 as n1.k_2
                // For example, built with isVideo true, label "A" and alternateLabel "B", this
                // shows "A"; with isVideo false it shows "B". Any kind other than 0 or 1 lands in
                // this branch.
                val label = if (isVideo) extra as String else callback as String
                n1.t_2.c.a(scope, label)
                n1.v.f(scope, 6)
                scope.e(
                    n1.j_2.b,
                    n1.a_2(null, WrappedAction0(viewModel as ClickAction, 25)),
                )
            }
        }
    }
}
