// OrderFormContent's kind 5 (the account page's body under its Scaffold: the avatar's initial, the name, the role badge and
// the 退出登录 button that opens the page's dialog) and SectionContentLambda's kind 12 (the role badge's text), moved out of
// the R8 merges so that they build while the merges wait for their other kinds; each kind calls its function.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui.sales

import A0.G
import A0.O
import A0.P
import A0.T
import A0.Z
import A0.a
import A0.c0
import A0.g
import A0.l0
import A0.o
import A0.o0
import A0.p
import A0.t
import A0.M0_2
import A0.h1_2
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.g
import app.aftersale.ui2.StateSetterLambda as ScreenAction
import app.lambda.Composer
import app.lambda.State
import app.ui.badge.BadgeColors
import app.ui.community.TextComposable
import app.ui.community.e
import app.ui.community.g5_2
import app.ui.community.q4_2
import app.ui.community.v1_2
import app.ui.content.ModifierCompanion
import app.ui.content._instance
import app.ui.session.AccountScreens
import app.ui.session.DialogButtonComposables as ProfileComposables
import app.ui.session.buttonContent
import app.ui.theme.ProfileColors
import app.ui.units.UiUnits
import com.brisatra.app.data.remote.api.UserProfile

internal fun accountPageBody(receiver: Any?, composerArg: Any?, changedArg: Any?, uiState: h1_2, paymentMode: A0.f0_2) {
        val modifier = N0.m_2.b
        val emptyValue = A0.l_2.a
                val padding = receiver as g0.W_2
                val composer = composerArg as A0.q_2
                val changed = (changedArg as Number).toInt()
                // When bits 0xe of changed are clear, 4 or 2 is added depending on
                // composer.g(padding). For example, changed = 0 with g false gives 2; 2 and 0x5b =
                // 2, not 18, so the column is built. changed = 0x10 with g false gives 0x12 = 18,
                // which takes the T() path when G() is true. When bits 0xe are already set,
                // changed is masked unchanged.
                if (((if ((changed and 0xe) == 0) changed or (if (composer.g(padding)) 4 else 2) else changed) and 0x5b) == 18 && composer.G()) {
                    composer.T()
                } else {
                    val scrollModifier = S6.l_2.N(
                        androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.layout.c_2.c, padding),
                        S6.l_2.C(0, 1, composer)
                    )
                    // Passed to a_2.k and reused as the spacer height after the avatar box, so
                    // changing it moves both.
                    val spacing = 16f
                    val contentModifier = androidx.compose.foundation.layout.a_2.k(scrollModifier, spacing)
                    val centerHorizontally = N0.b_2.i0
                    composer.Z(-483455358)
                    val columnPolicy = g0.u_2.a(g0.k_2.c, centerHorizontally, composer)
                    composer.Z(-1323940314)
                    val columnHash = composer.P
                    val columnLocals = composer.p()
                    val nodeConstructor = i1.i_2.b
                    val columnContent = g1.W_2.i(contentModifier)
                    val validApplier = composer.a is i1.o0_2
                    if (!validApplier) {
                        A0.s_2.H()
                        throw NullPointerException()
                    }
                    composer.c0()
                    if (composer.O) {
                        composer.o(nodeConstructor)
                    } else {
                        composer.o0()
                    }
                    val setMeasurePolicy = i1.i_2.e
                    A0.s_2.Y(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = i1.i_2.d
                    A0.s_2.Y(composer, columnLocals, setLocals)
                    val setHash = i1.i_2.f
                    if (composer.O || composer.O() != columnHash) {
                        A0.m_2.i(columnHash, composer, columnHash, setHash)
                    }
                    A0.m_2.j(0, columnContent, M0_2(composer), composer, 2058660585)
                    D.i_2.i(composer, androidx.compose.foundation.layout.c_2.g(modifier, 24f))
                    val avatarModifier = androidx.compose.foundation.a_2.b(
                        C.o_2.P(androidx.compose.foundation.layout.c_2.m(modifier, 88f), n0.e_2.a),
                        ProfileColors.avatarBackground, T0.E_2.a
                    )
                    val center = N0.b_2.y
                    composer.Z(733328855)
                    val boxPolicy = g0.q_2.c(center, false, composer)
                    composer.Z(-1323940314)
                    val boxHash = composer.P
                    val boxLocals = composer.p()
                    val boxContent = g1.W_2.i(avatarModifier)
                    if (!validApplier) {
                        A0.s_2.H()
                        throw NullPointerException()
                    }
                    composer.c0()
                    if (composer.O) {
                        composer.o(nodeConstructor)
                    } else {
                        composer.o0()
                    }
                    A0.s_2.Y(composer, boxPolicy, setMeasurePolicy)
                    A0.s_2.Y(composer, boxLocals, setLocals)
                    if (composer.O || composer.O() != boxHash) {
                        A0.m_2.i(boxHash, composer, boxHash, setHash)
                    }
                    A0.m_2.j(0, boxContent, M0_2(composer), composer, 2058660585)
                    // Avatar shows the first letter of the real name, falling back to the user name.
                    val avatarName = (uiState.value as UserProfile?)?.real_name
                        ?: (uiState.value as UserProfile?)?.username
                        ?: "U"
                    // The elvis chain falls through only on null, not on an empty string. An empty
                    // real_name is kept, firstOrNull returns null, and "?" is shown instead of the
                    // username's letter. For example, real_name = "" and username = "li" gives
                    // "?". The "U" fallback is never empty, so it always yields "U".
                    val initial = avatarName.firstOrNull()?.toString() ?: "?"
                    val initialSize = T3.u_2.K(36)
                    val bold = u1.k_2.z
                    g5_2.b(
                        initial, null, ProfileColors.avatarText, initialSize, null, bold, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 200064, 0, 131026
                    )
                    a0.c_2.v(composer, false, true, false, false)
                    D.i_2.i(composer, androidx.compose.foundation.layout.c_2.g(modifier, spacing))
                    // Same fallback order as the avatar. A null profile, or one with neither name,
                    // shows this literal instead of "U". An empty real_name shows an empty name.
                    val displayName = (uiState.value as UserProfile?)?.real_name
                        ?: (uiState.value as UserProfile?)?.username
                        ?: "\u672a\u767b\u5f55"
                    val nameSize = T3.u_2.K(20)
                    g5_2.b(
                        displayName, null, ProfileColors.nameText, nameSize, null, bold, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 200064, 0, 131026
                    )
                    D.i_2.i(composer, androidx.compose.foundation.layout.c_2.g(modifier, 6f))
                    q4_2.a(
                        null, n0.e_2.a(), ProfileColors.badgeBackground, 0L, 0.0f, 0.0f, null,
                        I0.r_2.b(composer, 2115722720, StateContent(uiState as A0.f0_2, 12)),
                        composer, 12583296, 121
                    )
                    val buttonModifier = androidx.compose.foundation.layout.c_2.g(
                        kotlin.collections.K_2.g(modifier, 32f, composer, modifier, 1.0f), 48f
                    )
                    val buttonShape = n0.e_2.b(8f)
                    val outlineColor = ProfileColors.outlineColor
                    val border = x.c_2.b(1f, T0.r_2.c(0.3f, outlineColor))
                    val buttonColors = app.ui.community.U_2.e(ProfileColors.buttonContainer, outlineColor, composer, 12)
                    composer.Z(-2016717621)
                    var onClickValue = composer.O()
                    if (onClickValue === emptyValue) {
                        onClickValue = ScreenAction(paymentMode, 22)
                        composer.l0(onClickValue)
                    }
                    val onClick = onClickValue as () -> Unit
                    composer.t(false)
                    v1_2.o(
                        onClick, buttonModifier, false, buttonShape, buttonColors, null, border, null, null,
                        ProfileComposables.buttonContent, composer, 806879286, 420
                    )
                    a0.c_2.v(composer, false, true, false, false)
                }
}

internal fun accountRoleText(state: State<*>, composer: Composer, changed: Int) {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val roleLabels = AccountScreens.roleLabels
                    // The lookup uses the profile's role as the key. A null profile looks up a
                    // null key.
                    val profile = state.value as UserProfile?
                    var roleText = roleLabels[profile?.role] as String?
                    if (roleText == null) {
                        val currentProfile = state.value as UserProfile?
                        val role = currentProfile?.role
                        roleText = role ?: "未知角色"
                    }
                    val fontSize = UiUnits.sp(12)
                    val roleColor = BadgeColors.roleColor
                    TextComposable.Text(
                        roleText, a_2.l(ModifierCompanion._instance, 12f, 4f), roleColor, fontSize, null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3504, 0, 131056
                    )
                }
}
