/*
 * Packs seventeen builder blocks into one Lambda class; id, fixed at construction, picks which
 * body invoke runs. Each body casts its receiver to the builder type it expects, so handing an
 * instance to the wrong builder throws ClassCastException. Instances are shared companion
 * singletons, and the navigate blocks 2, 10, 12 and 15 pass another companion instance as their
 * popUpTo block, so those blocks depend on each other by id.
 */
package app.routes

import C3.K_2
import C3.S_2
import C3.W_2
import C3.a
import C3.b
import C3.c
import C3.i_2
import kotlin.jvm.internal.Lambda

/**
 * Builder blocks for navArgument, popUpTo and navigate; [id] selects the block that runs.
 */
class NavBuilderAction(arity: Int, @JvmField val id: Int) : Lambda<Unit>(arity), Function1<Any?, Unit> {

    /**
     * Every instance in the companion passes arity 1, matching this single-argument invoke.
     */
    override operator fun invoke(receiver: Any?) {

        when (id) {
            // Ids 0, 7 and 8 run identical steps, as do ids 3, 4 and 6, so those instances differ
            // only by identity.
            0 -> {
                (receiver as i_2).b(S_2.j); receiver.a.a = true; receiver.a()
            }
            1 -> {
                (receiver as W_2).a = true
            }
            2 -> {
                (receiver as K_2).b("finance_home", POP_INCLUSIVE)
            }
            3 -> {
                (receiver as i_2).b(S_2.b)
            }
            4 -> {
                (receiver as i_2).b(S_2.b)
            }
            5 -> {
                (receiver as i_2).b(S_2.j)
            }
            6 -> {
                (receiver as i_2).b(S_2.b)
            }
            7 -> {
                (receiver as i_2).b(S_2.j); receiver.a.a = true; receiver.a()
            }
            8 -> {
                (receiver as i_2).b(S_2.j); receiver.a.a = true; receiver.a()
            }
            9 -> {
                (receiver as W_2).b = true
            }
            // Ids 10, 12 and 15 navigate to "dashboard" with ids 9, 11 and 14 as the popUpTo
            // block, each of which sets W_2.b, and then set b on the K_2 receiver itself.
            10 -> {
                (receiver as K_2).b("dashboard", POP_SAVE_STATE); receiver.b = true
            }
            11 -> {
                (receiver as W_2).b = true
            }
            12 -> {
                (receiver as K_2).b("dashboard", POP_SAVE_STATE_2); receiver.b = true
            }
            13 -> {
                (receiver as W_2).a = true
            }
            14 -> {
                (receiver as W_2).b = true
            }
            15 -> {
                (receiver as K_2).b("dashboard", POP_SAVE_STATE_3); receiver.b = true
            }
            else -> {
                // Ignores its Boolean argument.
            }
        }
    }

    companion object {
        @JvmField val NULLABLE_STRING_ARG = NavBuilderAction(1, 0)
        @JvmField val POP_INCLUSIVE = NavBuilderAction(1, 1)
        @JvmField val NAVIGATE_FINANCE_HOME = NavBuilderAction(1, 2)
        @JvmField val INT_ARG = NavBuilderAction(1, 3)
        @JvmField val INT_ARG_2 = NavBuilderAction(1, 4)
        @JvmField val STRING_ARG = NavBuilderAction(1, 5)
        @JvmField val INT_ARG_3 = NavBuilderAction(1, 6)
        @JvmField val NULLABLE_STRING_ARG_2 = NavBuilderAction(1, 7)
        @JvmField val NULLABLE_STRING_ARG_3 = NavBuilderAction(1, 8)
        @JvmField val POP_SAVE_STATE = NavBuilderAction(1, 9)
        @JvmField val NAVIGATE_DASHBOARD = NavBuilderAction(1, 10)
        @JvmField val POP_SAVE_STATE_2 = NavBuilderAction(1, 11)
        @JvmField val NAVIGATE_DASHBOARD_2 = NavBuilderAction(1, 12)
        @JvmField val POP_INCLUSIVE_2 = NavBuilderAction(1, 13)
        @JvmField val POP_SAVE_STATE_3 = NavBuilderAction(1, 14)
        @JvmField val NAVIGATE_DASHBOARD_3 = NavBuilderAction(1, 15)
        /**
         * Id 16 has no branch and falls to else, so invoking it changes nothing.
         */
        @JvmField val IGNORE_FLAG = NavBuilderAction(1, 16)
        // The names the nav graph (NavRouteHandler) reads for its argument blocks and its popUpTo block.
        @JvmField val CUSTOMERS_MEMBER_ID_ARG = NULLABLE_STRING_ARG
        /**
         * Aliases copy references during companion initialization, which runs top to bottom, so
         * each alias must stay below the field it names or it would hold null.
         */
        @JvmField val CUSTOMERS_VIEW_ARG = NULLABLE_STRING_ARG_2
        @JvmField val CUSTOMERS_STAGE_ARG = NULLABLE_STRING_ARG_3
        @JvmField val FINANCE_PAYMENT_ID_ARG = INT_ARG
        @JvmField val FINANCE_SHEET_ID_ARG = INT_ARG_2
        @JvmField val FINANCE_REVIEW_TYPE_ARG = STRING_ARG
        @JvmField val FINANCE_REVIEW_ID_ARG = INT_ARG_3
        @JvmField val POP_UP_TO_CONFIG = POP_INCLUSIVE_2
    }
}
