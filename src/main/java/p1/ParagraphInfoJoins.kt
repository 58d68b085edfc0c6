@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// Joins the R8 names p1.k_2 (MultiParagraph's ParagraphInfo), p1.z_2 (TextLayoutResult) and p1.A_2 (the packed TextRange's ends).
package p1

internal typealias k_2 = androidx.compose.ui.text.ParagraphInfo
typealias z_2 = androidx.compose.ui.text.TextLayoutResult

object A_2 {
    /** TextRange.min of a packed range (start in the high 32 bits, end in the low). */
    @JvmStatic
    fun e(packed: Long): Int = minOf((packed shr 32).toInt(), (packed and 0xFFFFFFFFL).toInt())

    /** TextRange.max of a packed range. */
    @JvmStatic
    fun d(packed: Long): Int = maxOf((packed shr 32).toInt(), (packed and 0xFFFFFFFFL).toInt())
}
