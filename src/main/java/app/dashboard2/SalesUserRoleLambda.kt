/*
 * Renders one line of text for a sales user: baseText, followed by a separator and a role label
 * when user.role is not blank. The line takes one color when user.id equals currentUserId and
 * another for everyone else. kind chooses how the label and colors are resolved. Kind 0 maps four
 * role codes itself and reads its colors from composer.m(B0_2.a), while kind 1 and every other
 * value use RoleLabels.translateRole with AppColors.primary and AppColors.textSecondary.
 */
package app.dashboard2

import app.aftersale.ui.AppColors
import app.ui.sales.RoleLabels
import com.brisatra.app.data.remote.api.SalesUserDto
import kotlin.jvm.internal.Lambda
import app.ui.community.B0_2
import app.ui.community.g5_2
import app.ui.community.z0_2
import A0.G
import A0.T
import A0.Z
import A0.m
import A0.t
import app.ui.community.a
import app.ui.community.q

/** Shows [baseText] with the user's role appended; the current user is highlighted. */
class SalesUserRoleLambda(
    @JvmField val user: SalesUserDto,
    @JvmField val baseText: String,
    @JvmField val currentUserId: Int,
    @JvmField val kind: Int,
) : Lambda<Any>(2), Function2<Any?, Any?, Any> {
    /**
     * p1 must be an A0.q_2 and p2 a Number in every branch, or the casts throw. As in the other
     * file, p2 masked with 0xb equal to 2, together with composer.G(), reduces the body to
     * composer.T().
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        return when (kind) {
            0 -> {
                val composer = p1 as A0.q_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.G()) {
                    composer.T()
                } else {
                    var text = baseText
                    // isBlank treats whitespace-only roles like empty ones, so a role of spaces
                    // leaves the text equal to baseText with no separator.
                    if (!user.role.isBlank()) {
                        var role = user.role
                        RoleNames.knownRoles
                        // Codes match exactly and case-sensitively. Any other code, such as
                        // intern, is appended unchanged, giving baseText, the separator, then
                        // intern.
                        when (role) {
                            "sales_manager" -> role = "\u9500\u552e\u4e3b\u7ba1"
                            "admin" -> role = "\u7ba1\u7406\u5458"
                            "sales" -> role = "\u9500\u552e"
                            "deputy_admin" -> role = "\u526f\u7ba1\u7406\u5458"
                            else -> {}
                        }
                        text = A0.m_2.d(text, " \u00b7 ", role)
                    }
                    val fontSize = T3.u_2.K(13)
                    val color: Long
                    // An equal id takes field a of the z0_2 read from composer.m(B0_2.a), and any
                    // other id takes field q. Each read sits in its own composer.Z group that is
                    // closed before the text is drawn.
                    if (user.id == currentUserId) {
                        composer.Z(1139743668)
                        color = (composer.m(B0_2.a) as z0_2).a
                        composer.t(false)
                    } else {
                        composer.Z(1139743739)
                        color = (composer.m(B0_2.a) as z0_2).q
                        composer.t(false)
                    }
                    g5_2.b(text, null, color, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                        3072, 0, 131058)
                }
                Unit
            }
            1 -> {
                val composer = p1 as A0.q_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.G()) {
                    composer.T()
                } else {
                    // Same text rule as kind 0, but the role label comes from
                    // RoleLabels.translateRole, so unknown codes follow that function instead of
                    // the inline mapping.
                    val text = if (!user.role.isBlank())
                        A0.m_2.d(baseText, " \u00b7 ", RoleLabels.translateRole(user.role)) else baseText
                    val fontSize = T3.u_2.K(13)
                    g5_2.b(text, null, if (user.id == currentUserId) AppColors.primary else AppColors.textSecondary, fontSize, null, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, null, composer, 3072, 0, 131058)
                }
                Unit
            }
            else -> {
                // Any kind other than 0 and 1 lands here and produces the same text and colors as
                // kind 1.
                val composer = p1 as A0.q_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.G()) {
                    composer.T()
                } else {
                    val text = if (!user.role.isBlank())
                        A0.m_2.d(baseText, " \u00b7 ", RoleLabels.translateRole(user.role)) else baseText
                    val fontSize = T3.u_2.K(13)
                    g5_2.b(text, null, if (user.id == currentUserId) AppColors.primary else AppColors.textSecondary, fontSize, null, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, null, composer, 3072, 0, 131058)
                }
                Unit
            }
        }
    }
}
