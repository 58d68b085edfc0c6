/*
 * Packs many small one-argument callbacks into a single Function1 class. Each companion instance
 * carries a caseId, and invoke switches on it to cast the argument to the type that case expects
 * and act on it. The cases draw a bottom divider, set navigation pop-up options, produce
 * TagGroupDto sort keys and ids, quote strings and read an AuditLogDto id. The instances hold no
 * state beyond caseId, so the same objects can be handed to any caller that expects a matching
 * lambda.
 */
package app.customer.form

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import com.brisatra.app.data.remote.api.AuditLogDto
import com.brisatra.app.data.remote.api.TagGroupDto
import kotlin.jvm.internal.Lambda

/**
 * Lambda<Any?>(1) declares arity one. Passing the wrong argument type for a caseId fails with a
 * ClassCastException inside invoke.
 */
class ActionLambda(private val caseId: Int): Lambda<Any?>(1), Function1<Any?, Any?> {
    companion object {
        // ── DrawScope ─────────────────────────────────────────────────────────
        val DRAW_BEHIND  = ActionLambda(0)

        // ── PopUpToBuilder ────────────────────────────────────────────────────
        val POP_UP_TO_ACTION    = ActionLambda(1)

        // ── NavOptionsBuilder ─────────────────────────────────────────────────
        val NAVIGATE_DASHBOARD  = ActionLambda(2)

        // ── TagGroupDto ───────────────────────────────────────────────────────
        val SORT_ORDER_OR_MAX   = ActionLambda(3)  // TagGroupDto.sort_order ?: MAX
        val TAG_GROUP_ID        = ActionLambda(4)  // TagGroupDto.id

        // ── String（忽略参数） ─────────────────────────────────────────────────
        val VALIDATE_EMPTY      = ActionLambda(5)
        val VALIDATE_BLANK      = ActionLambda(6)
        val VALIDATE_NON_NULL   = ActionLambda(7)

        // ── TagGroupDto ───────────────────────────────────────────────────────
        val SORT_ORDER_OR_MAX_AUDIT = ActionLambda(8)  // TagGroupDto.sort_order ?: MAX
        val TAG_GROUP_ID_ALT        = ActionLambda(9)  // TagGroupDto.id

        // ── String：加双引号并转义其中的双引号 ──────────────────────────────────
        val QUOTE_ESCAPE_1      = ActionLambda(10)
        val QUOTE_ESCAPE_2      = ActionLambda(11)
        val QUOTE_ESCAPE_3      = ActionLambda(12)
        val QUOTE_ESCAPE_4      = ActionLambda(13)
        val QUOTE_ESCAPE_5      = ActionLambda(14)
        val QUOTE_ESCAPE_6      = ActionLambda(15)
        val QUOTE_ESCAPE_7      = ActionLambda(16)

        // ── AuditLogDto ───────────────────────────────────────────────────────
        val AUDIT_LOG_ID = ActionLambda(17)  // it.id

        val EMPTY_RESULT        = ActionLambda(18)

        /**
         * caseId 19 has no branch of its own, so it reaches else and returns null.
         */
        val NULL_RESULT         = ActionLambda(19)

    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Case 2 passes POP_UP_TO_ACTION where a PopUpToBuilder receiver lambda is expected. The
        // cast holds because a receiver lambda is a one-argument function at runtime, and caseId 1
        // then receives the builder as p1.
        return when (caseId) {

            // ── DrawScope：底部细线 ──
            0 -> (p1 as DrawScope).run {
                // Draws a line along the bottom edge, from (0, height) to (width, height), with a
                // stroke of 0.5 dp converted to pixels for the current density.
                drawLine(
                    color       = T2.colorGreenTint,
                    start       = Offset(0f, size.height),
                    end         = Offset(size.width, size.height),
                    strokeWidth = 0.5.dp.toPx()
                )
            }

            // ── PopUpToBuilder ──
            1 -> {
                (p1 as PopUpToBuilder).inclusive = true
                Unit
            }

            // ── NavOptionsBuilder ──
            2 -> (p1 as NavOptionsBuilder).popUpTo("dashboard", POP_UP_TO_ACTION as PopUpToBuilder.() -> Unit)

            // ── TagGroupDto ──
            3 -> (p1 as TagGroupDto).sort_order ?: Int.MAX_VALUE
            // Cases 3 and 8 turn a missing sort_order into Int.MAX_VALUE. Used as a sort key, this
            // puts groups without an order after every ordered one, so orders 2, null, 1 sort as
            // 1, 2, null.
            4 -> (p1 as TagGroupDto).id

            // ── String ──
            5 -> Unit
            6 -> Unit
            7 -> Unit

            // ── TagGroupDto ──
            8 -> (p1 as TagGroupDto).sort_order ?: Int.MAX_VALUE
            9 -> (p1 as TagGroupDto).id

            // ── String ──
            10 -> "\"${(p1 as String).replace("\"", "\\\"")}\""
            // Wraps the text in double quotes and escapes any inner quotes, so say "hi" becomes
            // "say \"hi\"". Backslashes already in the text are left unchanged.
            11 -> "\"${(p1 as String).replace("\"", "\\\"")}\""
            12 -> "\"${(p1 as String).replace("\"", "\\\"")}\""
            13 -> "\"${(p1 as String).replace("\"", "\\\"")}\""
            14 -> "\"${(p1 as String).replace("\"", "\\\"")}\""
            15 -> "\"${(p1 as String).replace("\"", "\\\"")}\""
            16 -> "\"${(p1 as String).replace("\"", "\\\"")}\""

            // ── AuditLogDto ──
            17 -> (p1 as AuditLogDto).id

            // caseId 18 returns null explicitly, the same result as the else branch.
            18 -> null

            else -> null
        }
    }
}
