// Joins the R8 names c_2 (SizeKt), a_2 (PaddingKt) and BoxScope's align of androidx.compose.foundation.layout that the decompiled code uses.
package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Sizes in dp; the decompiled code passes them as Int or Float. */
object c_2 {
    /**
     * fillMaxSize is built once and held as a field, so every reader gets the same modifier value
     * to chain further modifiers onto.
     */
    @JvmField val c: Modifier = Modifier.fillMaxSize()

    /**
     * The fraction goes straight to fillMaxWidth: 0.5f takes half of the parent's maximum width.
     */
    @JvmStatic fun e(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)

    /**
     * Any Number goes through toFloat, so an Int 48 and a Double 48.0 both give 48.dp, and a
     * fraction such as 0.5 stays 0.5.dp.
     */
    @JvmStatic fun g(modifier: Modifier, height: Number): Modifier = modifier.height(height.toFloat().dp)

    @JvmStatic fun p(modifier: Modifier, width: Number): Modifier = modifier.width(width.toFloat().dp)

    @JvmStatic fun m(modifier: Modifier, size: Number): Modifier = modifier.size(size.toFloat().dp)

    /**
     * Width comes first, then height.
     */
    @JvmStatic fun n(modifier: Modifier, width: Number, height: Number): Modifier = modifier.size(width.toFloat().dp, height.toFloat().dp)
}

/** padding; [default] marks the arguments left at 0.dp. */
object a_2 {
    /**
     * The one value pads all four sides.
     */
    @JvmStatic fun k(modifier: Modifier, all: Number): Modifier = modifier.padding(all.toFloat().dp)

    @JvmStatic fun j(modifier: Modifier, padding: PaddingValues): Modifier = modifier.padding(padding)

    @JvmStatic fun l(modifier: Modifier, horizontal: Number, vertical: Number): Modifier =
        modifier.padding(horizontal.toFloat().dp, vertical.toFloat().dp)

    /**
     * A set bit of default zeroes its argument: default 1 with (16, 8) gives 0.dp horizontal and
     * 8.dp vertical, and default 3 zeroes both.
     */
    @JvmStatic fun m(modifier: Modifier, horizontal: Number, vertical: Number, default: Int): Modifier = modifier.padding(
        if (default and 1 != 0) 0.dp else horizontal.toFloat().dp,
        if (default and 2 != 0) 0.dp else vertical.toFloat().dp,
    )

    /**
     * Bits 1, 2, 4 and 8 zero start, top, end and bottom: default 10 (2 + 8) with (4, 6, 4, 6)
     * keeps 4.dp at start and end and sets top and bottom to 0.dp.
     */
    @JvmStatic fun o(modifier: Modifier, start: Number, top: Number, end: Number, bottom: Number, default: Int): Modifier = modifier.padding(
        if (default and 1 != 0) 0.dp else start.toFloat().dp,
        if (default and 2 != 0) 0.dp else top.toFloat().dp,
        if (default and 4 != 0) 0.dp else end.toFloat().dp,
        if (default and 8 != 0) 0.dp else bottom.toFloat().dp,
    )
}

/** BoxScope's align */
fun BoxScope.a(modifier: Modifier, alignment: Alignment): Modifier = with(this) { modifier.align(alignment) }
