/*
 * Stores the full argument list of one PrefillHintCard call (twenty-seven values plus three
 * change-flag words) so that the card can be composed again from exactly those stored values
 * rather than from fresh state.
 */
package app.order.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.lambda.AppScope

/** Restarts [PrefillHintCard] with the arguments and change flags of its last call. */
class OrderFormContent(
    private val title: String,
    private val onTitleChange: (String) -> Unit,
    private val subtitle: String,
    private val onSubtitleChange: (String) -> Unit,
    private val note: String,
    private val onNoteChange: (String) -> Unit,
    private val amount: String,
    private val onAmountChange: (String) -> Unit,
    private val holeName: String,
    private val onHoleNameChange: (String) -> Unit,
    private val remark: String,
    private val onRemarkChange: (String) -> Unit,
    private val photoTip: String,
    private val onPhotoTipChange: (String) -> Unit,
    private val showPhotos: Boolean,
    private val onShowPhotosChange: (String) -> Unit,
    private val fieldModifier: AppScope,
    private val deltaTip: String,
    private val onDeltaTipChange: (String) -> Unit,
    private val showDelta: Boolean,
    private val photoList: List<Any?>,
    private val showHoles: Boolean,
    private val holeList: List<Any?>,
    private val enabledFlag: Boolean,
    private val readOnlyFlag: Boolean,
    private val onSubmit: (String) -> Unit,
    private val submitting: Boolean,
    private val changedFlags: Int,
    private val changedFlags1: Int,
    private val changedFlags2: Int,
) :
    Function2<Composer, Int, Unit> {
    /**
     * The incoming changed value is ignored and the stored flags are used instead. Each passes
     * through updateChangedFlags, and the first also has its lowest bit set before that.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Arguments go in the order they were stored, with composer after submitting and the three
        // flag words last. Reordering either list would pass values to the wrong parameters
        // without a type error, because many neighbours share the type String or (String) -> Unit.
        PrefillHintCard(
            title,
            onTitleChange,
            subtitle,
            onSubtitleChange,
            note,
            onNoteChange,
            amount,
            onAmountChange,
            holeName,
            onHoleNameChange,
            remark,
            onRemarkChange,
            photoTip,
            onPhotoTipChange,
            showPhotos,
            onShowPhotosChange,
            fieldModifier,
            deltaTip,
            onDeltaTipChange,
            showDelta,
            photoList,
            showHoles,
            holeList,
            enabledFlag,
            readOnlyFlag,
            onSubmit,
            submitting,
            composer,
            updateChangedFlags(changedFlags or 1),
            updateChangedFlags(changedFlags1),
            updateChangedFlags(changedFlags2)
        )
    }
}
