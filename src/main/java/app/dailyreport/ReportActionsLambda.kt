/*
 * Draws one of thirty small pieces of content from a single shared state holder, chosen by the
 * integer variant fixed at construction. Variants 0 to 28 each have a branch, and any other value
 * falls through to a List-size label. Each branch reads the holder through getValue() and casts
 * the value to the type it needs: Boolean, Number, String?, a screen UI state or a List. If the
 * holder's value does not match the variant's expected type, the cast fails while drawing. Every
 * branch first runs the same changed-flags test before it draws. Variant 2 builds a nested
 * instance with variant 1 over the same holder.
 */
package app.dailyreport

import A0.M0_2
import A0.f0_2
import A0.h1_2
import A0.r0_2
import com.brisatra.app.data.remote.api.OrderStatsDto
import common.EmptyStates
import design.AppColors
import finance.FinanceColors
import i1.o0_2
import login.LoginUiState
import measure.MeasureDetailStyle
import measure.MeasureTaskStyle
import messages.MessageCenter
import notification.NotificationUiState
import orders.OrderListScreen
import orderstats.OrderStatsCards
import records.RecordListScreen
import service.ServiceColors
import service.ServiceScreen
import stats.StatsSections
import stats.StatsUiState
import theme.ThemeColors
import workbench.DraftFormState
import workbench.PostEditorState
import workbench.ReportFormDefaults
import workbench.ReportFormState
import app.ui.community.B0_2
import app.ui.community.Z1_2
import app.ui.community.g5_2
import app.ui.community.k3_2
import app.ui.community.z0_2

/**
 * Content for buttons, badges, cards and list items of several screens.
 * [variant] selects which content is drawn from [state].
 */
class ReportActionsLambda(state: f0_2, @JvmField val variant: Int) :
    kotlin.jvm.internal.Lambda<Any?>(3), s6.q_2 {

    /**
     * Holder read by every variant. Its declared type is h1_2, but the only constructor stores an
     * f0_2 here, so each `state as f0_2` cast below succeeds for any instance. What it must hold
     * depends on the variant, as each branch's cast shows.
     */
    @JvmField
    val state: h1_2 = state

    /**
     * Variant 26. A Boolean from state picks only the leading element. True gives k3_2.a with a
     * 16f-size modifier, and false gives Z1_2.a with the icon t0.k_2.e() at the same 16f size. The
     * fixed label follows in both cases, so the label never moves or disappears while the flag
     * changes. Variant 25 has the same shape with a different label.
     */
    private fun uploadPhotoButtonContent(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as A0.q_2
        // The test below keeps only bits 0x51 of changed. For example, 0x10 gives 16, so the body
        // can be skipped if composer.G() is true. 0x12 also gives 16 because bit 0x02 lies outside
        // the mask. 0x11 gives 17 and always draws. The same test opens every variant in this
        // class.
        val changed = (changedArg as Number).toInt()
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0x51) == 16 && composer.G()) {
            composer.T()
        } else {
            // This is a cast to non-null Boolean, so a null or non-Boolean value in state throws
            // here instead of choosing either branch.
            val isUploading = (state as f0_2).getValue() as Boolean
            val modifier: N0.m_2 = N0.m_2.b
            if (isUploading) {
                // Each branch opens with Z under its own integer and ends with t(false), so the
                // calls stay paired whichever branch runs. The label call after the if/else sits
                // outside both pairs.
                composer.Z(-527307413)
                k3_2.a(androidx.compose.foundation.layout.c_2.m(modifier, 16f), 0L, 2f, 0L, 0, composer, 390, 26)
                composer.t(false)
            } else {
                composer.Z(-527307312)
                Z1_2.a(t0.k_2.e(), null, androidx.compose.foundation.layout.c_2.m(modifier, 16f), 0L, composer, 432, 8)
                composer.t(false)
            }
            // The fourth argument comes from K_2.A with the base modifier, 4f, the composer and
            // 14, and it is evaluated on every pass that reaches this call.
            g5_2.b("\u4f20\u5904\u7406\u7167\u7247", null, 0L, kotlin.collections.K_2.A(modifier, 4f, composer, 14), null, null, null,
                0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131062)
        }
        // Every path, the skip path included, returns app.util2.Q_2.INSTANCE, and invoke passes it
        // on unchanged.
        return app.util2.Q_2.INSTANCE
    }

    /**
     * Variant 27. Here the progress call and the label replace each other instead of sitting side
     * by side. While state holds true, only k3_2.a at 20f with T0.r_2.f is emitted. Otherwise only
     * the label is emitted, at T3.u_2.K(17) with u1.k_2.z.
     */
    private fun submitResultButtonContent(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as A0.q_2
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x51) == 16 && composer.G()) {
            composer.T()
        } else if ((state as f0_2).getValue() as Boolean) {
            composer.Z(-11294472)
            k3_2.a(androidx.compose.foundation.layout.c_2.m(N0.m_2.b, 20f), T0.r_2.f, 2f, 0L, 0, composer, 438, 24)
            composer.t(false)
        } else {
            composer.Z(-11294354)
            val fontSize = T3.u_2.K(17)
            val fontWeight = u1.k_2.z
            g5_2.b("\u63d0\u4ea4\u5904\u7406\u7ed3\u679c", null, 0L, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0,
                0, null, null, composer, 199686, 0, 131030)
            composer.t(false)
        }
        return app.util2.Q_2.INSTANCE
    }

    /**
     * Variant 28. It swaps the whole content the same way as variant 27, but uses an 18f k3_2.a
     * and a label at T3.u_2.K(15) with u1.k_2.z.
     */
    private fun submitToLogisticsButtonContent(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as A0.q_2
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x51) == 16 && composer.G()) {
            composer.T()
        } else {
            val submitting: h1_2 = state as f0_2
            val statusTabs = ServiceScreen.statusTabs
            if (submitting.getValue() as Boolean) {
                composer.Z(1209270253)
                k3_2.a(androidx.compose.foundation.layout.c_2.m(N0.m_2.b, 18f), T0.r_2.f, 2f, 0L, 0, composer, 438, 24)
                composer.t(false)
            } else {
                composer.Z(1209270359)
                val fontSize = T3.u_2.K(15)
                val fontWeight = u1.k_2.z
                g5_2.b("\u63d0\u4ea4\u7ed9\u540e\u52e4 \ud83d\udce8", null, 0L, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composer, 199686, 0, 131030)
                composer.t(false)
            }
        }
        return app.util2.Q_2.INSTANCE
    }

    /**
     * The second argument must be an A0.q_2 and the third a Number; each branch casts them itself.
     * Dispatch depends only on variant: 0 to 25 run inline, 26 to 28 go to the private methods,
     * and any other value, negative ones included, reaches the final else.
     */
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // Every size, padding and spacer modifier below is derived from this base value, not from
        // a modifier supplied by the caller.
        val modifier: N0.m_2 = N0.m_2.b
        return when (variant) {
            // Variant 0 reads DailyReportUiState twice, once for isSubmitting and once for
            // isUpdate. The 18f k3_2.a and the 8f spacer are emitted only while submitting, inside
            // one Z/t pair. The label always follows, and isUpdate set to true picks the first of
            // its two strings.
            0 -> {
                val composer = composerArg as A0.q_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    composer.Z(-143224762)
                    if ((state.getValue() as DailyReportUiState).isSubmitting) {
                        // The color is the b field of composer.m(B0_2.a) cast to z0_2. It is taken
                        // from that lookup at this point, not from a fixed constant.
                        k3_2.a(androidx.compose.foundation.layout.c_2.m(modifier, 18f), (composer.m(B0_2.a) as z0_2).b, 2f, 0L, 0,
                            composer, 390, 24)
                        D.i_2.i(composer, androidx.compose.foundation.layout.c_2.p(modifier, 8f))
                    }
                    composer.t(false)
                    g5_2.b(if ((state.getValue() as DailyReportUiState).isUpdate) "\u66f4\u65b0\u65e5\u62a5" else "\u63d0\u4ea4\u65e5\u62a5", null,
                        0L, T3.u_2.K(15), null, u1.k_2.y, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 199680, 0, 131030)
                }
                app.util2.Q_2.INSTANCE
            }
            // Variant 1 draws the Number in state as decimal text at T3.u_2.K(10). toInt()
            // truncates, so 3.7 shows as 3. Variant 2 nests this variant.
            1 -> {
                val composer = composerArg as A0.q_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    val count: h1_2 = state as f0_2
                    val hiddenTypes = MessageCenter.hiddenTypes
                    g5_2.b((count.getValue() as Number).toInt().toString(), null, 0L, T3.u_2.K(10), null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131062)
                }
                app.util2.Q_2.INSTANCE
            }
            // Variant 2 emits nothing when the count is zero or negative. For a positive count, it
            // calls O_2.a with content made by I0.r_2.b around a new ReportActionsLambda on the
            // same holder with variant 1.
            2 -> {
                val composer = composerArg as A0.q_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    val count = state as f0_2
                    if ((count.getValue() as Number).toInt() > 0) {
                        // A new inner instance is built on each pass that reaches here. Both
                        // instances read the same count holder, so the number shown inside comes
                        // from the same holder that was tested above.
                        app.ui.community.O_2.a(null, 0L, 0L, I0.r_2.b(composer, -608561119, ReportActionsLambda(count, 1)), composer, 3072)
                    }
                }
                app.util2.Q_2.INSTANCE
            }
            // Variant 3 reads state as String?. Only an exact, case-sensitive "pending" picks the
            // first hint. null or any other string picks the second.
            3 -> {
                val composer = composerArg as A0.q_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    EmptyStates.emptyHint(if ((state.getValue() as String?) == "pending")
                        "\u4e0b\u5355\u5ba1\u6838\u5df2\u6e05\u7a7a"
                    else
                        "\u6682\u65e0\u8be5\u72b6\u6001\u7684\u4e0b\u5355\u5355", null, composer, 0)
                }
                app.util2.Q_2.INSTANCE
            }
            // Variant 4 has the same shape as variant 3, keyed on an exact "deposit". null or any
            // other value gives the second hint.
            4 -> {
                val composer = composerArg as A0.q_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    EmptyStates.emptyHint(if ((state.getValue() as String?) == "deposit")
                        "\u5b9a\u91d1\u5ba1\u6279\u5df2\u6e05\u7a7a"
                    else
                        "\u6536\u6b3e\u5ba1\u6279\u5df2\u6e05\u7a7a", null, composer, 0)
                }
                app.util2.Q_2.INSTANCE
            }
            // Variant 5 caps the badge text: 150 gives "99+", 99 gives "99" and 0 gives "0".
            // getValue() is read once for the test and again for the text.
            5 -> {
                val composer = composerArg as A0.q_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    val count: h1_2 = state as f0_2
                    g5_2.b(if ((count.getValue() as Number).toInt() > 99) "99+"
                    else (count.getValue() as Number).toInt().toString(), null, 0L, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
                app.util2.Q_2.INSTANCE
            }
            // Variant 6 makes a three-way choice on a String?: "pending" picks the first hint,
            // "done" the second, and null or anything else the third.
            6 -> {
                val composer = composerArg as A0.q_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    val filter = state.getValue() as String?
                    EmptyStates.emptyHint(if (filter == "pending")
                        "\u5f85\u6838\u9500\u5df2\u6e05\u7a7a\uff0c\u65e0\u5f85\u6253\u6b3e\u62a5\u9500"
                    else if (filter == "done")
                        "\u8be5\u8303\u56f4\u6682\u65e0\u5df2\u6838\u9500\u8bb0\u5f55"
                    else
                        "\u6682\u65e0\u62a5\u9500\u8bb0\u5f55", null, composer, 0)
                }
                app.util2.Q_2.INSTANCE
            }
            // Variant 7: true gives an 18f k3_2.a in FinanceColors.danger. False gives the label
            // in the same FinanceColors.danger at T3.u_2.K(14) with u1.k_2.y, so both states use
            // one color.
            7 -> {
                val composer = composerArg as A0.q_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else if ((state as f0_2).getValue() as Boolean) {
                    composer.Z(-262458786)
                    val danger = FinanceColors.danger
                    k3_2.a(androidx.compose.foundation.layout.c_2.m(modifier, 18f), danger, 2f, 0L, 0, composer, 390, 24)
                    composer.t(false)
                } else {
                    composer.Z(-262458670)
                    val fontSize = T3.u_2.K(14)
                    g5_2.b("\u64a4\u9500\u6838\u9500", null, FinanceColors.danger, fontSize, null, u1.k_2.y, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, null, composer, 199686, 0, 131026)
                    composer.t(false)
                }
                app.util2.Q_2.INSTANCE
            }
            // Variant 8: true gives an 18f k3_2.a with T0.r_2.f and 0.0f as the third argument,
            // where most other variants pass 2f. False gives a label with default styling. Variant
            // 9 differs only in its Z keys and label.
            8 -> {
                val composer = composerArg as A0.q_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else if ((state as f0_2).getValue() as Boolean) {
                    composer.Z(-1915359731)
                    val white = T0.r_2.f
                    k3_2.a(androidx.compose.foundation.layout.c_2.m(modifier, 18f), white, 0.0f, 0L, 0, composer, 54, 28)
                    composer.t(false)
                } else {
                    composer.Z(-1915359658)
                    g5_2.b("\u2713 \u901a\u8fc7", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 6, 0, 131070)
                    composer.t(false)
                }
                app.util2.Q_2.INSTANCE
            }
            // Variant 9 repeats variant 8 with its own pair of Z keys and a longer fixed label.
            9 -> {
                val composer = composerArg as A0.q_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else if ((state as f0_2).getValue() as Boolean) {
                    composer.Z(1304036476)
                    val white = T0.r_2.f
                    k3_2.a(androidx.compose.foundation.layout.c_2.m(modifier, 18f), white, 0.0f, 0L, 0, composer, 54, 28)
                    composer.t(false)
                } else {
                    composer.Z(1304036549)
                    g5_2.b("\u2713 \u901a\u8fc7\u5e76\u6d41\u8f6c\u91c7\u8d2d", null, 0L, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
                    composer.t(false)
                }
                app.util2.Q_2.INSTANCE
            }
            // Variant 10: LoginUiState.isLoading true swaps the label text for its second string.
            // No progress element is added, so only the text changes.
            10 -> {
                val composer = composerArg as A0.q_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    g5_2.b(if ((state.getValue() as LoginUiState).isLoading) "\u767b\u5f55\u4e2d..." else "\u767b\u5f55", null, 0L, 0L,
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
                app.util2.Q_2.INSTANCE
            }
            // Variant 11 follows the same pattern as variant 10 on DraftFormState.isSubmitting.
            // Only the label text changes.
            11 -> {
                val composer = composerArg as A0.q_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    g5_2.b(if ((state.getValue() as DraftFormState).isSubmitting) "\u63d0\u4ea4\u4e2d\u2026" else "\u52a0\u5165\u8349\u7a3f",
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0,
                        0, 131070)
                }
                app.util2.Q_2.INSTANCE
            }
            // Variant 12 reads PostEditorState.isPosting. True gives k3_2.a colored from the
            // composer.m(B0_2.a) lookup. False gives Z1_2.a with icon t0.d_2.i() and a fixed
            // description string. Both use 16f, so the size stays the same across the switch.
            12 -> {
                val composer = composerArg as A0.q_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else if ((state.getValue() as PostEditorState).isPosting) {
                    composer.Z(-308005590)
                    k3_2.a(androidx.compose.foundation.layout.c_2.m(modifier, 16f), (composer.m(B0_2.a) as z0_2).b, 2f, 0L, 0, composer,
                        390, 24)
                    composer.t(false)
                } else {
                    composer.Z(-308005416)
                    Z1_2.a(t0.d_2.i(), "\u53d1\u8868", androidx.compose.foundation.layout.c_2.m(modifier, 16f), 0L, composer, 432,
                        8)
                    composer.t(false)
                }
                app.util2.Q_2.INSTANCE
            }
            // Variant 13 has the same layout as variant 0 on ReportFormState.isSubmitting: an
            // optional 18f k3_2.a plus an 8f spacer inside one Z/t pair. Unlike variant 0, it
            // always uses a single fixed label.
            13 -> {
                val composer = composerArg as A0.q_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    composer.Z(-402071098)
                    val formFlags = ReportFormDefaults.flags
                    if ((state.getValue() as ReportFormState).isSubmitting) {
                        k3_2.a(androidx.compose.foundation.layout.c_2.m(modifier, 18f), (composer.m(B0_2.a) as z0_2).b, 2f, 0L, 0,
                            composer, 390, 24)
                        D.i_2.i(composer, androidx.compose.foundation.layout.c_2.p(modifier, 8f))
                    }
                    composer.t(false)
                    g5_2.b("\u63d0\u4ea4\u65e5\u62a5", null, 0L, T3.u_2.K(15), null, u1.k_2.y, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131030)
                }
                app.util2.Q_2.INSTANCE
            }
            // Variant 14: while saving, a 14f k3_2.a in MeasureDetailStyle.accent and a 6f spacer
            // come first, inside the Z/t pair. The label at T3.u_2.K(13) is always emitted after
            // them.
            14 -> {
                val composer = composerArg as A0.q_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    composer.Z(-757765571)
                    val saving: h1_2 = state as f0_2
                    val cornerRadius = MeasureDetailStyle.cornerRadius
                    if (saving.getValue() as Boolean) {
                        k3_2.a(androidx.compose.foundation.layout.c_2.m(modifier, 14f), MeasureDetailStyle.accent, 2f, 0L, 0, composer, 438, 24)
                        D.i_2.i(composer, androidx.compose.foundation.layout.c_2.p(modifier, 6f))
                    }
                    composer.t(false)
                    g5_2.b("\u4fdd\u5b58\u5907\u6ce8", null, 0L, T3.u_2.K(13), null, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, null, composer, 3078, 0, 131062)
                }
                app.util2.Q_2.INSTANCE
            }
            // Variant 15 always emits the icon from a.a_2.K(), an 8f spacer and the label. Only
            // the label string depends on the Boolean. The same T0.r_2.f value colors both the
            // icon and the text.
            15 -> {
                val composer = composerArg as A0.q_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    val icon: X0.e_2 = a.a_2.K()
                    val iconModifier: N0.p_2 = androidx.compose.foundation.layout.c_2.m(modifier, 16f)
                    val white = T0.r_2.f
                    Z1_2.a(icon, null, iconModifier, white, composer, 3504, 0)
                    D.i_2.i(composer, androidx.compose.foundation.layout.c_2.p(modifier, 8f))
                    val creating: h1_2 = state as f0_2
                    val spacing = MeasureTaskStyle.spacing
                    g5_2.b(if (creating.getValue() as Boolean) "\u521b\u5efa\u4e2d..."
                    else "\u521b\u5efa\u91cf\u5c3a\u4efb\u52a1", null, white, T3.u_2.K(14), null, u1.k_2.x, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200064, 0, 131026)
                }
                app.util2.Q_2.INSTANCE
            }
            // Variant 16 keeps the text fixed and chooses only its color from summary.unreadCount.
            // A count of 3 gives AppColors.accent, and 0 or below gives AppColors.textSecondary.
            16 -> {
                val composer = composerArg as A0.q_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    g5_2.b("\u5168\u90e8\u5df2\u8bfb", null,
                        if ((state.getValue() as NotificationUiState).summary.unreadCount > 0) AppColors.accent else AppColors.textSecondary,
                        0L, null, u1.k_2.x, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0,
                        131034)
                }
                app.util2.Q_2.INSTANCE
            }
            // Variant 17 builds a full-width box padded by 16f with alignment N0.b_2.y inline. The
            // child is then chosen by the Boolean: a 20f k3_2.a while true, otherwise a label at
            // T3.u_2.K(11) in AppColors.textSecondary.
            17 -> {
                val composer = composerArg as A0.q_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    val boxModifier: N0.p_2 = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.c_2.e(modifier,
                        1.0f), 16f)
                    val alignment: N0.g_2 = N0.b_2.y
                    // Centered box emitted inline
                    composer.Z(733328855)
                    // The measurePolicy from g0.q_2.c(alignment, false, composer) and the localMap
                    // from composer.p() are later passed to A0.s_2.Y with i1.i_2.e and i1.i_2.d
                    // respectively.
                    val measurePolicy: g1.H_2 = g0.q_2.c(alignment, false, composer)
                    composer.Z(-1323940314)
                    // The composite key hash is read from composer.P before the node is started.
                    // It is then compared with composer.O(), so A0.m_2.i runs only when composer.O
                    // is true or the two values differ.
                    val compositeKeyHash = composer.P
                    val localMap: r0_2 = composer.p()
                    val nodeFactory: i1.n_2 = i1.i_2.b
                    val content: I0.m_2 = g1.W_2.i(boxModifier)
                    // composer.a must be an o0_2. Otherwise A0.s_2.H() is called and a
                    // NullPointerException is thrown before c0() is reached.
                    if (composer.a !is o0_2) {
                        A0.s_2.H()
                        throw NullPointerException()
                    }
                    composer.c0()
                    // The composer.O flag chooses between o(nodeFactory) and o0(), and only the
                    // first path uses nodeFactory.
                    if (composer.O) {
                        composer.o(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    A0.s_2.Y(composer, measurePolicy, i1.i_2.e)
                    A0.s_2.Y(composer, localMap, i1.i_2.d)
                    val setCompositeKeyHash: i1.h = i1.i_2.f
                    if (composer.O || composer.O() != compositeKeyHash) {
                        A0.m_2.i(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    // This call receives content built from boxModifier by g1.W_2.i, so the width
                    // and padding are applied here. The child if/else comes after this call and
                    // before a0.c_2.v.
                    A0.m_2.j(0, content, M0_2(composer), composer, 2058660585)
                    if ((state as f0_2).getValue() as Boolean) {
                        composer.Z(-1326252978)
                        k3_2.a(androidx.compose.foundation.layout.c_2.m(modifier, 20f), 0L, 2f, 0L, 0, composer, 390, 26)
                        composer.t(false)
                    } else {
                        composer.Z(-1326252814)
                        val fontSize = T3.u_2.K(11)
                        g5_2.b("\u4e0a\u62c9\u52a0\u8f7d\u66f4\u591a", null, AppColors.textSecondary, fontSize, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058)
                        composer.t(false)
                    }
                    // Called only after the child's Z/t pair has closed, ending the sequence begun
                    // at Z(733328855), so the child calls fall between the two.
                    a0.c_2.v(composer, false, true, false, false)
                }
                app.util2.Q_2.INSTANCE
            }
            // Variant 18 passes a nullable OrderStatsDto straight to
            // OrderStatsCards.orderStatsCard with 0 as the last argument, and nothing is checked
            // here first.
            18 -> {
                val composer = composerArg as A0.q_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    OrderStatsCards.orderStatsCard(state.getValue() as OrderStatsDto?, composer, 0)
                }
                app.util2.Q_2.INSTANCE
            }
            // Variant 19 builds its label with q.s_2.b from the Int total and two fixed strings.
            // It draws the label full width with 12f padding, in AppColors.textSecondary at
            // T3.u_2.K(12), with A1.i_2(3) as the tenth argument.
            19 -> {
                val composer = composerArg as A0.q_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    val total: h1_2 = state as f0_2
                    val statusTabs = OrderListScreen.statusTabs
                    g5_2.b(q.s_2.b((total.getValue() as Number).toInt(), "\u5171 ",
                        " \u5355\uff0c\u5df2\u52a0\u8f7d\u5168\u90e8"),
                        androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.c_2.e(modifier,
                            1.0f), 12f), AppColors.textSecondary, T3.u_2.K(12), null, null, null, 0L, null, A1.i_2(3), 0L, 0,
                        false, 0, 0, null, null, composer, 3504, 0, 130544)
                }
                app.util2.Q_2.INSTANCE
            }
            // Variants 20 to 23 share this shape. They differ only in which StatsSections method
            // receives the nullable StatsUiState, and each passes 8 last.
            20 -> {
                val composer = composerArg as A0.q_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    val labels = StatsSections.labels
                    StatsSections.summarySection(state.getValue() as StatsUiState?, composer, 8)
                }
                app.util2.Q_2.INSTANCE
            }
            21 -> {
                val composer = composerArg as A0.q_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    val labels = StatsSections.labels
                    StatsSections.trendSection(state.getValue() as StatsUiState?, composer, 8)
                }
                app.util2.Q_2.INSTANCE
            }
            22 -> {
                val composer = composerArg as A0.q_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    val labels = StatsSections.labels
                    StatsSections.rankingSection(state.getValue() as StatsUiState?, composer, 8)
                }
                app.util2.Q_2.INSTANCE
            }
            23 -> {
                val composer = composerArg as A0.q_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    val labels = StatsSections.labels
                    StatsSections.detailSection(state.getValue() as StatsUiState?, composer, 8)
                }
                app.util2.Q_2.INSTANCE
            }
            // Variant 24: true builds the same kind of inline box as variant 17 around a 24f
            // k3_2.a in ThemeColors.primary. False emits only D.i_2.i with the modifier from
            // c_2.g(modifier, 80f). Unlike variant 17, this box sits inside an outer
            // Z(-591189000)/t(false) pair.
            24 -> {
                val composer = composerArg as A0.q_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    val filterTabs = RecordListScreen.filterTabs
                    if (state.getValue() as Boolean) {
                        composer.Z(-591189000)
                        val boxModifier: N0.p_2 = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.c_2.e(modifier,
                            1.0f), 16f)
                        val alignment: N0.g_2 = N0.b_2.y
                        // Centered box emitted inline
                        composer.Z(733328855)
                        val measurePolicy: g1.H_2 = g0.q_2.c(alignment, false, composer)
                        composer.Z(-1323940314)
                        val compositeKeyHash = composer.P
                        val localMap: r0_2 = composer.p()
                        val nodeFactory: i1.n_2 = i1.i_2.b
                        val content: I0.m_2 = g1.W_2.i(boxModifier)
                        if (composer.a !is o0_2) {
                            A0.s_2.H()
                            throw NullPointerException()
                        }
                        composer.c0()
                        if (composer.O) {
                            composer.o(nodeFactory)
                        } else {
                            composer.o0()
                        }
                        A0.s_2.Y(composer, measurePolicy, i1.i_2.e)
                        A0.s_2.Y(composer, localMap, i1.i_2.d)
                        val setCompositeKeyHash: i1.h = i1.i_2.f
                        if (composer.O || composer.O() != compositeKeyHash) {
                            A0.m_2.i(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                        }
                        A0.m_2.j(0, content, M0_2(composer), composer, 2058660585)
                        k3_2.a(androidx.compose.foundation.layout.c_2.m(modifier, 24f), ThemeColors.primary, 2f, 0L, 0, composer, 438, 24)
                        a0.c_2.v(composer, false, true, false, false)
                        // Closes the outer pair opened with -591189000. It must stay after
                        // a0.c_2.v so that the inner box sequence ends first.
                        composer.t(false)
                    } else {
                        composer.Z(-591188203)
                        D.i_2.i(composer, androidx.compose.foundation.layout.c_2.g(modifier, 80f))
                        composer.t(false)
                    }
                }
                app.util2.Q_2.INSTANCE
            }
            // Variant 25 has the same layout as variant 26: either a 16f k3_2.a or the t0.k_2.e()
            // icon comes first, followed by its own fixed label.
            25 -> {
                val composer = composerArg as A0.q_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    if ((state as f0_2).getValue() as Boolean) {
                        composer.Z(70689670)
                        k3_2.a(androidx.compose.foundation.layout.c_2.m(modifier, 16f), 0L, 2f, 0L, 0, composer, 390, 26)
                        composer.t(false)
                    } else {
                        composer.Z(70689771)
                        Z1_2.a(t0.k_2.e(), null, androidx.compose.foundation.layout.c_2.m(modifier, 16f), 0L, composer, 432, 8)
                        composer.t(false)
                    }
                    g5_2.b("\u4f20\u73b0\u573a\u7167\u7247", null, 0L, kotlin.collections.K_2.A(modifier, 4f, composer, 14), null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131062)
                }
                app.util2.Q_2.INSTANCE
            }
            // Variants 26 to 28 receive the raw arguments unchanged, and each private method does
            // its own casts and skip test.
            26 -> uploadPhotoButtonContent(scope, composerArg, changedArg)
            27 -> submitResultButtonContent(scope, composerArg, changedArg)
            28 -> submitToLogisticsButtonContent(scope, composerArg, changedArg)
            else -> {
                // This fallback handles any variant outside 0 to 28, and state must then hold a
                // List. Its size, for example 4 for four entries, is combined by q.s_2.b with two
                // fixed strings. The result is drawn in ServiceColors.muted at T3.u_2.K(13), and
                // any other value type in state throws on the cast.
                val composer = composerArg as A0.q_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.T()
                } else {
                    val statusTabs = ServiceScreen.statusTabs
                    val label = q.s_2.b((state.getValue() as List<*>).size, "\u6700\u8fd1\u5220\u9664(", ")")
                    val fontSize = T3.u_2.K(13)
                    g5_2.b(label, null, ServiceColors.muted, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 3456, 0, 131058)
                }
                app.util2.Q_2.INSTANCE
            }
        }
    }
}
