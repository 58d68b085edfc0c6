// Joins the R8 name T3.u_2 (TextUnit helpers) to androidx.compose.ui.unit; a TextUnit is passed as its packed Long.
package T3

/** n.sp packed: the unit Sp in bit 32, the value's float bits below. */
private fun packedSp(value: Float): Long = 0x100000000L or (java.lang.Float.floatToRawIntBits(value).toLong() and 0xFFFFFFFFL)

object u_2 {
    /** n.sp */
    @JvmStatic fun K(value: Int): Long = packedSp(value.toFloat())

    /** n.sp */
    @JvmStatic fun J(value: Double): Long = packedSp(value.toFloat())
}
