// Joins the R8 names of Compose's Size and Offset (packed in a Long: x or width in the high word, y or height in the low word) that the AI overview's daily chart uses.
package S0

/** Size: d = width, b = height */
object f_2 {
    fun d(size: Long): Float = Float.fromBits((size ushr 32).toInt())
    fun b(size: Long): Float = Float.fromBits(size.toInt())
}

/** Offset: b = Offset.Zero, d = x, e = y */
object c_2 {
    const val b: Long = 0L
    fun d(offset: Long): Float = Float.fromBits((offset ushr 32).toInt())
    fun e(offset: Long): Float = Float.fromBits(offset.toInt())
}
