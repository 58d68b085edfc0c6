// Joins: the two lambda classes that this folder's ComposableSingletons holders (BorderColors, ColorTokens,
// ContentColors, IconColors, OverlayColors, ShadowColors, SurfaceColors, TextColors) wrap, in no file under these names:
// TextLambdas is ButtonContent's sixteen labels under the same names, DialogLambdas is PickerDialogContent's twelve slots
// in its order (the holders' order: ColorTokens 1, SurfaceColors 2, TextColors 2, IconColors 3, OverlayColors 1,
// ContentColors 2, ShadowColors 1).
package app.camera

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/** A button's content drawing one of ButtonContent's labels. */
private fun label(content: ButtonContent): @Composable RowScope.() -> Unit = { with(content) { content() } }

object TextLambdas {
    @JvmField val CANCEL_TEXT = label(ButtonContent.CANCEL_TEXT)
    @JvmField val RETRY_TEXT = label(ButtonContent.RETRY_TEXT)
    @JvmField val CANCEL_TEXT_2 = label(ButtonContent.CANCEL_TEXT_2)
    @JvmField val CANCEL_TEXT_3 = label(ButtonContent.CANCEL_TEXT_3)
    @JvmField val CONFIRM_TEXT = label(ButtonContent.CONFIRM_TEXT)
    @JvmField val DONE_TEXT = label(ButtonContent.DONE_TEXT)
    @JvmField val ADD_TEXT = label(ButtonContent.ADD_TEXT)
    @JvmField val GRANT_PERMISSION_TEXT = label(ButtonContent.GRANT_PERMISSION_TEXT)
    @JvmField val RETRY_TEXT_2 = label(ButtonContent.RETRY_TEXT_2)
    @JvmField val CLEAR_TEXT = label(ButtonContent.CLEAR_TEXT)
    @JvmField val CONFIRM_TEXT_2 = label(ButtonContent.CONFIRM_TEXT_2)
    @JvmField val CANCEL_TEXT_4 = label(ButtonContent.CANCEL_TEXT_4)
    @JvmField val CONFIRM_TEXT_3 = label(ButtonContent.CONFIRM_TEXT_3)
    @JvmField val CANCEL_TEXT_5 = label(ButtonContent.CANCEL_TEXT_5)
    @JvmField val CANCEL_TEXT_6 = label(ButtonContent.CANCEL_TEXT_6)
    @JvmField val CONFIRM_TEXT_4 = label(ButtonContent.CONFIRM_TEXT_4)
}

object DialogLambdas {
    @JvmField val closeDialog = PickerDialogContent.addressIcon
    @JvmField val selectBuildingDialog = PickerDialogContent.buildingTitle
    @JvmField val buildingExampleDialog = PickerDialogContent.buildingPlaceholder
    @JvmField val closeDialog2 = PickerDialogContent.closeIcon
    @JvmField val switchCameraIcon = PickerDialogContent.switchCameraIcon
    @JvmField val selectDateDialog = PickerDialogContent.dateIcon
    @JvmField val selectDateTimeDialog = PickerDialogContent.dateTimeIcon
    @JvmField val selectTimeDialog = PickerDialogContent.timeIcon
    @JvmField val closeFallback = PickerDialogContent.pickerCloseIcon
    @JvmField val selectDatePicker = PickerDialogContent.dateTitle
    @JvmField val selectTimePicker = PickerDialogContent.timeTitle
    @JvmField val closeButton = PickerDialogContent.dialogCloseIcon
}

/** SpeedLabel's colours, material3 ColorScheme's compiled fields: a its primary, q its onSurface. */
val androidx.compose.material3.ColorScheme.a get() = primary
val androidx.compose.material3.ColorScheme.q get() = onSurface
