/*
 * Casts the three callback arguments by position and starts one of two jobs through A6.D_2.s.
 * Variant 0 expects (url, title, isVideo) and starts AddMediaLinkCoroutine. Any other variant
 * expects (measurer id, remark, extra note) and starts TransferMeasureCoroutine.
 */
package app.measure

import kotlin.jvm.internal.Lambda

/**
 * Variant 0: adds a media link ("video" or "site") to the order [listingId].
 * Other variants: transfers the order to another measurer.
 */
internal class RemarkSubmitHandler(
    private val viewModel: MeasureViewModel,
    private val listingId: Int,
    private val variant: Int
) : Lambda<Unit>(3), (Any?, Any?, Any?) -> Unit {
    override fun invoke(first: Any?, second: Any?, third: Any?) {
        when (variant) {
            0 -> {
                // A first argument that is not a String throws ClassCastException. Only the title
                // may be null here.
                val url = first as String
                val title = second as String?
                val isVideo = third as Boolean
                val mediaType = if (isVideo) "video" else "site"
                A6.D_2.s(
                    androidx.lifecycle.P_2.l(viewModel), null, 0,
                    AddMediaLinkCoroutine(viewModel, listingId, url, mediaType, title, null, null), 3
                )
            }
            else -> {
                // Any Number is accepted and truncated by toInt, so 3.9 becomes measurer 3.
                val measurerId = (first as Number).toInt()
                val remark = second as String
                val extraNote = third as String?
                if (measurerId <= 0) {
                    // An id of zero or less stops here and posts a prompt to choose a measurer,
                    // and no transfer is started.
                    viewModel.errorMessage.m(null, "请选择量房师")
                } else {
                    A6.D_2.s(
                        androidx.lifecycle.P_2.l(viewModel), null, 0,
                        TransferMeasureCoroutine(viewModel, listingId, measurerId, remark, extraNote, null), 3
                    )
                }
            }
        }
    }
}
