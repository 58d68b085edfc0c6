package app.dashboard2

import i1.X_2
import app.ui.community.w1_2

// Passes the value that belongs to this filter index to the callback.
inline fun Int.StatFilterAction(
    action: (Any?) -> Unit
) = action(
    when (this) {
        0 -> "total"
        1 -> "new"
        2 -> "followed"
        // Indices 3 to 5 all pass "orders". Index 10 and any unlisted index pass null.
        3 -> "orders"
        4 -> "orders"
        5 -> "orders"
        6 -> "target"
        7 -> "measure"
        8 -> "visit"
        9 -> "sign"
        10 -> null
        11 -> 0
        12 -> 1
        13 -> 2
        14 -> X_2.y0
        15 -> w1_2(1)
        16 -> w1_2(0)
        else -> null
    }
)
