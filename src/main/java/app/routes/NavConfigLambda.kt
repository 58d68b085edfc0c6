/*
 * Bundles thirty one-argument configuration blocks into one class whose invoke switches on a fixed
 * index, so each block exists once as a shared companion instance. Index 0 sets a flag on a W_2
 * receiver. Index 1 configures a K_2 receiver and hands it the index-0 instance. Every other index
 * configures an i_2 receiver with S_2.j or S_2.b. The aliases at the end refer to those same
 * instances, so both names reach one object.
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
 * Navigation builder lambdas (popUpTo, navigate and navArgument configurations),
 * one shared instance per configuration, picked by [index].
 */
public class NavConfigLambda(
    arity: Int,
    @JvmField public val index: Int,
) : Lambda<Unit>(arity), (Any?) -> Unit {
    /**
     * The receiver type depends on index, so a receiver of the wrong type fails with
     * ClassCastException at the cast, before any field is written.
     */
    override fun invoke(p1: Any?): Unit {
        // Any index not named below falls into the else branch and is cast to i_2, including one
        // outside 0..29 if a new instance were built with it.
        when (index) {
            0 -> {
                val popUpTo = p1 as W_2
                popUpTo.b = true
            }
            1 -> {
                val options = p1 as K_2
                // Passes the shared index-0 instance as the block argument, so running it on a W_2
                // sets that W_2's b to true.
                options.b("dashboard", POP_UP_TO_INCLUSIVE)
                options.b = true
                options.c = true
            }
            // Arguments of type S_2.j that are marked nullable
            2, 3, 4, 5, 11, 12, 13, 14, 16, 21, 24, 26 -> {
                // Twelve indices share this branch: S_2.j is passed first, then the flag on the a
                // object is written, and only then is a() called.
                val argument = p1 as i_2
                argument.b(S_2.j)
                argument.a.a = true
                argument.a()
            }
            15 -> {
                // Index 15 alone gets S_2.j without the flag write and the a() call, so it differs
                // from the twelve indices above only in those two steps.
                val argument = p1 as i_2
                argument.b(S_2.j)
            }
            else -> {
                // Reached by indices 6–10, 17–20, 22, 23, 25 and 27–29, fifteen in all, and each
                // gets only S_2.b. With the 1 + 1 + 12 + 1 indices above, this accounts for all
                // thirty instances.
                val argument = p1 as i_2
                argument.b(S_2.b)
            }
        }
    }

    public companion object {
        /**
         * Each instance is built once with arity 1, matching the single parameter of invoke.
         */
        @JvmField public val POP_UP_TO_INCLUSIVE: NavConfigLambda = NavConfigLambda(1, 0)
        @JvmField public val NAVIGATE_TO_DASHBOARD: NavConfigLambda = NavConfigLambda(1, 1)
        @JvmField public val NAV_ARGUMENT_2: NavConfigLambda = NavConfigLambda(1, 2)
        @JvmField public val NAV_ARGUMENT_3: NavConfigLambda = NavConfigLambda(1, 3)
        @JvmField public val NAV_ARGUMENT_4: NavConfigLambda = NavConfigLambda(1, 4)
        @JvmField public val NAV_ARGUMENT_5: NavConfigLambda = NavConfigLambda(1, 5)
        @JvmField public val NAV_ARGUMENT_6: NavConfigLambda = NavConfigLambda(1, 6)
        @JvmField public val NAV_ARGUMENT_7: NavConfigLambda = NavConfigLambda(1, 7)
        @JvmField public val NAV_ARGUMENT_8: NavConfigLambda = NavConfigLambda(1, 8)
        @JvmField public val NAV_ARGUMENT_9: NavConfigLambda = NavConfigLambda(1, 9)
        @JvmField public val NAV_ARGUMENT_10: NavConfigLambda = NavConfigLambda(1, 10)
        @JvmField public val NAV_ARGUMENT_11: NavConfigLambda = NavConfigLambda(1, 11)
        @JvmField public val NAV_ARGUMENT_12: NavConfigLambda = NavConfigLambda(1, 12)
        @JvmField public val NAV_ARGUMENT_13: NavConfigLambda = NavConfigLambda(1, 13)
        @JvmField public val NAV_ARGUMENT_14: NavConfigLambda = NavConfigLambda(1, 14)
        @JvmField public val NAV_ARGUMENT_15: NavConfigLambda = NavConfigLambda(1, 15)
        @JvmField public val NAV_ARGUMENT_16: NavConfigLambda = NavConfigLambda(1, 16)
        @JvmField public val NAV_ARGUMENT_17: NavConfigLambda = NavConfigLambda(1, 17)
        @JvmField public val NAV_ARGUMENT_18: NavConfigLambda = NavConfigLambda(1, 18)
        @JvmField public val NAV_ARGUMENT_19: NavConfigLambda = NavConfigLambda(1, 19)
        @JvmField public val NAV_ARGUMENT_20: NavConfigLambda = NavConfigLambda(1, 20)
        @JvmField public val NAV_ARGUMENT_21: NavConfigLambda = NavConfigLambda(1, 21)
        @JvmField public val NAV_ARGUMENT_22: NavConfigLambda = NavConfigLambda(1, 22)
        @JvmField public val NAV_ARGUMENT_23: NavConfigLambda = NavConfigLambda(1, 23)
        @JvmField public val NAV_ARGUMENT_24: NavConfigLambda = NavConfigLambda(1, 24)
        @JvmField public val NAV_ARGUMENT_25: NavConfigLambda = NavConfigLambda(1, 25)
        @JvmField public val NAV_ARGUMENT_26: NavConfigLambda = NavConfigLambda(1, 26)
        @JvmField public val NAV_ARGUMENT_27: NavConfigLambda = NavConfigLambda(1, 27)
        @JvmField public val NAV_ARGUMENT_28: NavConfigLambda = NavConfigLambda(1, 28)
        @JvmField public val NAV_ARGUMENT_29: NavConfigLambda = NavConfigLambda(1, 29)
        // The names the nav graph (NavRouteHandler) and the tab bar read: the block of each route argument, by its type
        // (nullable String, String or Int, as the index above says), and the tab navigation options.
        @JvmField public val VARIANT_1: NavConfigLambda = NAVIGATE_TO_DASHBOARD
        @JvmField public val CUSTOMERS_STAT_ARG: NavConfigLambda = NAV_ARGUMENT_2
        @JvmField public val CUSTOMERS_START_ARG: NavConfigLambda = NAV_ARGUMENT_3
        @JvmField public val CUSTOMERS_END_ARG: NavConfigLambda = NAV_ARGUMENT_4
        @JvmField public val CUSTOMERS_SCOPE_ARG: NavConfigLambda = NAV_ARGUMENT_5
        @JvmField public val CUSTOMERS_SOURCE_ARG: NavConfigLambda = NAV_ARGUMENT_11
        @JvmField public val CUSTOMERS_LEVEL_ARG: NavConfigLambda = NAV_ARGUMENT_12
        @JvmField public val CUSTOMERS_ENTERED_ARG: NavConfigLambda = NAV_ARGUMENT_13
        @JvmField public val POOL_STAGE_ARG: NavConfigLambda = NAV_ARGUMENT_14
        @JvmField public val ORDERS_CREATED_START_ARG: NavConfigLambda = NAV_ARGUMENT_16
        @JvmField public val ORDERS_CREATED_END_ARG: NavConfigLambda = NAV_ARGUMENT_21
        @JvmField public val ORDERS_SCOPE_ARG: NavConfigLambda = NAV_ARGUMENT_24
        @JvmField public val ORDERS_MEMBER_ID_ARG: NavConfigLambda = NAV_ARGUMENT_26
        @JvmField public val CAMERA_KEY_ARG: NavConfigLambda = NAV_ARGUMENT_15
        /**
         * For example, CUSTOMER_ID_ARG is index 6 and runs the else branch, while
         * CUSTOMERS_STAT_ARG is index 2 and runs the twelve-index branch.
         */
        @JvmField public val CUSTOMER_ID_ARG: NavConfigLambda = NAV_ARGUMENT_6
        @JvmField public val CUSTOMER_INFO_ID_ARG: NavConfigLambda = NAV_ARGUMENT_7
        @JvmField public val FOLLOW_UP_ID_ARG: NavConfigLambda = NAV_ARGUMENT_8
        @JvmField public val HISTORY_EDIT_ID_ARG: NavConfigLambda = NAV_ARGUMENT_9
        @JvmField public val ORDER_TIMELINE_ID_ARG: NavConfigLambda = NAV_ARGUMENT_10
        @JvmField public val MEASURE_CUSTOMER_ID_ARG: NavConfigLambda = NAV_ARGUMENT_17
        @JvmField public val MEASURE_ID_ARG: NavConfigLambda = NAV_ARGUMENT_18
        @JvmField public val HOLE_TASK_ID_ARG: NavConfigLambda = NAV_ARGUMENT_19
        @JvmField public val HOLE_ID_ARG: NavConfigLambda = NAV_ARGUMENT_20
        @JvmField public val AFTER_SALE_ID_ARG: NavConfigLambda = NAV_ARGUMENT_22
        @JvmField public val AFTER_SALE_CUSTOMER_ID_ARG: NavConfigLambda = NAV_ARGUMENT_23
        @JvmField public val MANAGER_REPORT_ID_ARG: NavConfigLambda = NAV_ARGUMENT_25
        @JvmField public val WORKER_TASK_ID_ARG: NavConfigLambda = NAV_ARGUMENT_27
        @JvmField public val WORKER_FEEDBACK_ID_ARG: NavConfigLambda = NAV_ARGUMENT_28
        /**
         * Index 29 is the highest built, and like 27 and 28 it takes the else branch.
         */
        @JvmField public val WORKER_AFTER_SALE_ID_ARG: NavConfigLambda = NAV_ARGUMENT_29
    }

}
