/*
 * Draws one of four fixed Compose pieces that capture no outside values, picked by caseIndex: a
 * small "重选" (reselect) label, one of two identical "重新加载" (reload) labels, or a spacer. The
 * companion holds one instance per caseIndex. A caller passes one of these instances as
 * three-argument content, and invoke receives the Composer and a change flag. invoke first checks
 * whether the composer may skip the group, and otherwise emits the piece for its caseIndex.
 */
package app.aftersale.ui2

import app.layout.ComposeSpacer
import app.lambda.Composer
import app.storage.ComposeTypography
import app.aftersale.ui.isSkipping
import app.ui.community.TextComposable
import app.ui.content.ModifierCompanion
import kotlin.jvm.internal.Lambda

/**
 * 售后工单页面 Button / Spacer Composable 无捕获 lambda
 */
class AfterSaleButtonLambdas(
    arity: Int,
    val caseIndex: Int
) : Lambda<Any?>(arity), Function3<Any?, Any?, Any?, Any?> {

    /**
     * p1 is ignored. p2 must be the Composer and p3 a Number, or the casts throw. Both the skip
     * path and the draw path end by returning Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as Composer
        // The group is skipped only when p3 and 81 equals 16 and isSkipping() is true. For p3 = 16
        // the masked value is 16, so skipping is allowed. For p3 = 17 the masked value is 17, so
        // the content is drawn even if the composer could skip.
        with(composer) { if (((p3 as Number).toInt() and 81) == 16 && this.isSkipping()) this.skipToGroupEnd() else when (caseIndex) {
            // Case 0 is the only text here with an explicit size, 12 through
            // ComposeTypography.size. Its other style arguments stay at zero or null.
            0 -> TextComposable.Text(
                text = "重选",
                modifier = null,
                color = 0L,
                fontSize = ComposeTypography.size(12),
                fontStyle = null,
                fontWeight = null,
                fontFamily = null,
                letterSpacing = 0L,
                textDecoration = null,
                textAlign = null,
                lineHeight = 0L,
                overflow = 0,
                softWrap = false,
                maxLines = 0,
                minLines = 0,
                placeholder = null,
                style = null,
                composer = composer,
                changed = 3078,
                mask = 0,
                defaultMask = 131062,
            )
            // Cases 1 and 2 pass the same arguments, so reloadButton and reloadButtonAlt draw the
            // same label.
            1 -> TextComposable.Text(
                text = "重新加载",
                modifier = null,
                color = 0L,
                fontSize = 0L,
                fontStyle = null,
                fontWeight = null,
                fontFamily = null,
                letterSpacing = 0L,
                textDecoration = null,
                textAlign = null,
                lineHeight = 0L,
                overflow = 0,
                softWrap = false,
                maxLines = 0,
                minLines = 0,
                placeholder = null,
                style = null,
                composer = composer,
                changed = 6,
                mask = 0,
                defaultMask = 131070,
            )
            2 -> TextComposable.Text(
                text = "重新加载",
                modifier = null,
                color = 0L,
                fontSize = 0L,
                fontStyle = null,
                fontWeight = null,
                fontFamily = null,
                letterSpacing = 0L,
                textDecoration = null,
                textAlign = null,
                lineHeight = 0L,
                overflow = 0,
                softWrap = false,
                maxLines = 0,
                minLines = 0,
                placeholder = null,
                style = null,
                composer = composer,
                changed = 6,
                mask = 0,
                defaultMask = 131070,
            )
            else -> ComposeSpacer.spacer(composer = composer, modifier = androidx.compose.foundation.layout.c_2.g(ModifierCompanion.INSTANCE, 80))
        } }
        return Unit
    }

    /**
     * Each field is created once when the companion is initialised. The first argument, 3, is the
     * arity, and the second is the caseIndex. Any caseIndex above 2 reaches the spacer branch, as
     * spacerItem with 3 does.
     */
    companion object {
        val reselectButton = AfterSaleButtonLambdas(3, 0)
        val reloadButton = AfterSaleButtonLambdas(3, 1)
        val reloadButtonAlt = AfterSaleButtonLambdas(3, 2)
        val spacerItem = AfterSaleButtonLambdas(3, 3)
    }
}
