/*
 * Renders the login identity prompt, or hands the call to showAuditResult when caseIndex is 0
 * through 5. For any other caseIndex, invoke builds content into the composer passed as its first
 * argument: a title, a hint offset downward, a gap, then two RoleCard entries with a smaller gap
 * between them. The first card's summary is picked from UserSession.currentRole and the second's
 * from LocationPermissions.canApprove(), and both are read again on every invoke. Each card gets
 * an IdentitySelectAction with the same context and onDone, told apart only by index 0 or 1. The
 * storefront icon is kept in the shared static t0.h.g and is built only while that field is null.
 */
package app.finance

import android.content.Context
import android.widget.Toast
import app.identity.IdentityScreens
import app.identity.IdentitySelectAction
import app.location.LocationPermissions
import app.location.UserSession

/**
 * Implements Function2 with untyped parameters, so invoke does its own casts. In the prompt
 * branch, composer must be an A0.q_2 and intValue a Number, or the casts throw ClassCastException.
 * caseIndex is fixed at construction and selects the whole branch.
 */
class LoginPromptContent(
    val context: Context,
    val onDone: C3.G_2,
    val caseIndex: Int
) : Function2<Any, Any, Unit> {
    override fun invoke(composer: Any, intValue: Any) {
        // caseIndex values 0 to 5 share one call that forwards context and onDone unchanged.
        // Negative values and values of 6 or more reach the identity prompt.
        when (caseIndex) {
            0, 1, 2, 3, 4, 5 -> showAuditResult(context, onDone, composer, intValue)
            else -> {
                val composerImpl = composer as A0.q_2
                // Only the bits in mask 0xb are tested. For intValue 6, 6 and 0xb = 2, so if
                // composerImpl.G() is also true, T() is called and nothing below runs. For
                // intValue 3 the result is 3, so the content is always built.
                if (((intValue as Number).toInt() and 0xb) == 2 && composerImpl.G()) {
                    composerImpl.T()
                } else {
                    val modifierCompanion: N0.m_2 = N0.m_2.b
                    // paddedModifier is derived from modifierCompanion and 16f and is used once,
                    // as the argument to g1.W_2.i. The hint text and the gaps derive their own
                    // modifiers from the plain modifierCompanion.
                    val paddedModifier: N0.p_2 = androidx.compose.foundation.layout.a_2.k(modifierCompanion, 16f)
                    composerImpl.Z(-483455358)
                    // measurePolicy comes from g0.u_2.a with g0.k_2.c and N0.b_2.h0. It is written
                    // to the composer together with localMap before any child content is added.
                    val measurePolicy: g1.H_2 = g0.u_2.a(g0.k_2.c, N0.b_2.h0, composerImpl)
                    composerImpl.Z(-1323940314)
                    val compoundKey = composerImpl.P
                    val localMap: A0.r0_2 = composerImpl.p()
                    val factory: i1.n_2 = i1.i_2.b
                    val skippableContent: I0.m_2 = g1.W_2.i(paddedModifier)
                    // This guard either passes or ends the call. When composerImpl.a is not an
                    // i1.o0_2, A0.s_2.H() runs and a NullPointerException is thrown, so nothing
                    // below executes.
                    if (composerImpl.a !is i1.o0_2) {
                        A0.s_2.H()
                        throw NullPointerException()
                    }
                    composerImpl.c0()
                    // composerImpl.O chooses between o(factory) and o0(). The same flag later
                    // forces the A0.m_2.i call whatever the key comparison gives.
                    if (composerImpl.O) {
                        composerImpl.o(factory)
                    } else {
                        composerImpl.o0()
                    }
                    A0.s_2.Y(composerImpl, measurePolicy, i1.i_2.e)
                    A0.s_2.Y(composerImpl, localMap, i1.i_2.d)
                    val setCompoundHash: i1.h = i1.i_2.f
                    // A0.m_2.i runs when O is true, or when O() returns something other than
                    // compoundKey read from P. For example, with O false and O() equal to
                    // compoundKey, the call is skipped.
                    if (composerImpl.O || composerImpl.O() != compoundKey) {
                        A0.m_2.i(compoundKey, composerImpl, compoundKey, setCompoundHash)
                    }
                    // skippableContent reaches A0.m_2.j with argument 0 and constant 2058660585.
                    // This happens only after measurePolicy and localMap have been written by the
                    // two Y calls above.
                    A0.m_2.j(0, skippableContent, A0.M0_2(composerImpl), composerImpl, 2058660585)
                    val titleSize = T3.u_2.K(14)
                    val titleWeight = u1.k_2.y
                    // The title and the hint take their colors from IdentityScreens and their
                    // sizes from T3.u_2.K with 14 and 11. Only the title passes titleWeight, and
                    // only the hint passes a modifier, with 2f in its second position.
                    x0.g5_2.b("\u8bf7\u9009\u62e9\u672c\u6b21\u767b\u5f55\u8eab\u4efd", null, IdentityScreens.titleColor, titleSize, null, titleWeight,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 200070, 0, 131026)
                    val hintSize = T3.u_2.K(11)
                    val hintColor = IdentityScreens.hintColor
                    x0.g5_2.b("\u767b\u5f55\u540e\u53ef\u5728\u300c\u6211\u7684\u300d\u9875\u9762\u968f\u65f6\u5207\u6362",
                        androidx.compose.foundation.layout.a_2.o(modifierCompanion, 0.0f, 2f, 0.0f, 0.0f, 13), hintColor, hintSize, null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 3510, 0, 131056)
                    // D.i_2.i receives a modifier derived with 14f here and with 10f between the
                    // two cards, which gives the two different gaps.
                    D.i_2.i(composerImpl, androidx.compose.foundation.layout.c_2.g(modifierCompanion, 14f))
                    // the storefront icon is built once and cached
                    var storefront: X0.e_2? = t0.h.g
                    // The icon is built only when t0.h.g is null, and the stored value is reused
                    // after that. Edits to the path coordinates below therefore take effect only
                    // while that field is still unset.
                    if (storefront == null) {
                        val builder = X0.d_2("Filled.Storefront", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val defaultPathNodes: List<*> = X0.G_2.a
                        val fill = T0.L_2(T0.r_2.b)
                        // The path receives four runs of coordinate calls, each ending with
                        // path.j(). Only the nodes in path.c reach X0.d_2.a together with fill,
                        // and builder.b() yields the value that gets cached.
                        val path = A0.g1_2(3)
                        path.v(21.9f, 8.89f)
                        path.u(-1.05f, -4.37f)
                        path.m(-0.22f, -0.9f, -1.0f, -1.52f, -1.91f, -1.52f)
                        path.r(5.05f)
                        path.l(4.15f, 3.0f, 3.36f, 3.63f, 3.15f, 4.52f)
                        path.t(2.1f, 8.89f)
                        path.m(-0.24f, 1.02f, -0.02f, 2.06f, 0.62f, 2.88f)
                        path.l(2.8f, 11.88f, 2.91f, 11.96f, 3.0f, 12.06f)
                        path.A(19.0f)
                        path.m(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                        path.s(14.0f)
                        path.m(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        path.B(-6.94f)
                        path.m(0.09f, -0.09f, 0.2f, -0.18f, 0.28f, -0.28f)
                        path.l(21.92f, 10.96f, 22.15f, 9.91f, 21.9f, 8.89f)
                        path.j()
                        path.v(18.91f, 4.99f)
                        path.u(1.05f, 4.37f)
                        path.m(0.1f, 0.42f, 0.01f, 0.84f, -0.25f, 1.17f)
                        path.l(19.57f, 10.71f, 19.27f, 11.0f, 18.77f, 11.0f)
                        path.m(-0.61f, 0.0f, -1.14f, -0.49f, -1.21f, -1.14f)
                        // s5.n_2.z here and s5.n_2.t further down take path as their first
                        // argument, so their coordinates join the same sequence as the direct
                        // calls around them.
                        s5.n_2.z(path, 16.98f, 5.0f, 18.91f, 4.99f)
                        path.v(13.0f, 5.0f)
                        path.s(1.96f)
                        path.u(0.54f, 4.52f)
                        path.m(0.05f, 0.39f, -0.07f, 0.78f, -0.33f, 1.07f)
                        path.l(14.95f, 10.85f, 14.63f, 11.0f, 14.22f, 11.0f)
                        path.l(13.55f, 11.0f, 13.0f, 10.41f, 13.0f, 9.69f)
                        path.A(5.0f)
                        path.j()
                        path.v(8.49f, 9.52f)
                        path.t(9.04f, 5.0f)
                        path.r(11.0f)
                        path.B(4.69f)
                        path.l(11.0f, 10.41f, 10.45f, 11.0f, 9.71f, 11.0f)
                        path.m(-0.34f, 0.0f, -0.65f, -0.15f, -0.89f, -0.41f)
                        path.l(8.57f, 10.3f, 8.45f, 9.91f, 8.49f, 9.52f)
                        s5.n_2.t(path, 4.04f, 9.36f, 5.05f, 5.0f)
                        path.s(1.97f)
                        path.t(6.44f, 9.86f)
                        path.l(6.36f, 10.51f, 5.84f, 11.0f, 5.23f, 11.0f)
                        path.m(-0.49f, 0.0f, -0.8f, -0.29f, -0.93f, -0.47f)
                        path.l(4.03f, 10.21f, 3.94f, 9.78f, 4.04f, 9.36f)
                        path.j()
                        path.v(5.0f, 19.0f)
                        path.B(-6.03f)
                        path.l(5.08f, 12.98f, 5.15f, 13.0f, 5.23f, 13.0f)
                        path.m(0.87f, 0.0f, 1.66f, -0.36f, 2.24f, -0.95f)
                        path.m(0.6f, 0.6f, 1.4f, 0.95f, 2.31f, 0.95f)
                        path.m(0.87f, 0.0f, 1.65f, -0.36f, 2.23f, -0.93f)
                        path.m(0.59f, 0.57f, 1.39f, 0.93f, 2.29f, 0.93f)
                        path.m(0.84f, 0.0f, 1.64f, -0.35f, 2.24f, -0.95f)
                        path.m(0.58f, 0.59f, 1.37f, 0.95f, 2.24f, 0.95f)
                        path.m(0.08f, 0.0f, 0.15f, -0.02f, 0.23f, -0.03f)
                        path.A(19.0f)
                        path.r(5.0f)
                        path.j()
                        X0.d_2.a(builder, path.c, 0, fill)
                        storefront = builder.b()
                        t0.h.g = storefront
                    }
                    val businessIconColor = IdentityScreens.businessIconColor
                    val businessBackground = IdentityScreens.businessBackground
                    val permissions: Set<*> = UserSession.permissions
                    val role: String = UserSession.currentRole
                    // surveyor and measure_appraiser share the first summary and worker gets the
                    // second. Any other value of currentRole falls through to the third.
                    val businessSummary = when (role) {
                        "surveyor", "measure_appraiser" -> "\u91cf\u623f\u4efb\u52a1 \u00b7 \u6d4b\u91cf\u8bb0\u5f55"
                        "worker" -> "\u5b89\u88c5\u4efb\u52a1 \u00b7 \u65bd\u5de5\u5de5\u5355"
                        else -> "\u5ba2\u6237 \u00b7 \u8ba2\u5355 \u00b7 \u4e1a\u7ee9\u8ddf\u8fdb"
                    }
                    // Index 0 in IdentitySelectAction goes with this card and index 1 with the
                    // finance card. Both share context and onDone, so the index is the only thing
                    // that tells the two actions apart.
                    IdentityScreens.RoleCard(storefront, businessIconColor, businessBackground, "\u4e1a\u52a1\u7aef", businessSummary,
                        IdentitySelectAction(context, onDone, 0), composerImpl, 3504)
                    D.i_2.i(composerImpl, androidx.compose.foundation.layout.c_2.g(modifierCompanion, 10f))
                    // Unlike the storefront icon, S3.H_2.F() is called on every invoke and its
                    // result is not stored here. The summary switches between two texts on
                    // LocationPermissions.canApprove().
                    IdentityScreens.RoleCard(S3.H_2.F(), IdentityScreens.financeIconColor, IdentityScreens.financeBackground, "\u8d22\u52a1\u7aef",
                        if (LocationPermissions.canApprove())
                            "\u5ba1\u6279\u5ba1\u6838 \u00b7 \u5e94\u6536\u53f0\u8d26 \u00b7 \u8d39\u7528\u7edf\u8ba1"
                        else
                            "\u5e94\u6536\u53f0\u8d26 \u00b7 \u8d22\u52a1\u62a5\u8868\u67e5\u770b",
                        IdentitySelectAction(context, onDone, 1), composerImpl, 3504)
                    // a0.c_2.v is the last call in the branch and runs only after both RoleCard
                    // calls have used composerImpl.
                    a0.c_2.v(composerImpl, false, true, false, false)
                }
            }
        }
    }
}
