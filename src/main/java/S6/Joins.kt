// Joins the R8 outline S6.d_2.e (Offset(x, y)) to androidx.compose.ui.geometry; an Offset is passed as its packed Long.
package S6

object d_2 {
    /** Offset(x, y) packed: x's float bits in the high word, y's in the low word */
    @JvmStatic fun e(x: Float, y: Float): Long =
        (java.lang.Float.floatToRawIntBits(x).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(y).toLong() and 0xFFFFFFFFL)
}
