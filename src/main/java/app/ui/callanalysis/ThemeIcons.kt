package app.ui.callanalysis

import android.graphics.Bitmap
import android.text.Spannable
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.Construction
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Inventory2
import androidx.compose.material.icons.filled.Navigation
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.PersonRemove
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.SwapHoriz
import androidx.compose.material.icons.filled.TransferWithinAStation
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material.icons.filled.Warning
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import kotlin.math.roundToInt

/** Icons of the after-sale action buttons. */
object ThemeIconsA {
    fun uploadPhotoIcon(): ImageVector = Icons.Filled.PhotoCamera
    fun enterConstructionIcon(): ImageVector = Icons.Filled.Construction
}

/** Icon of the upload-video button. */
object ThemeIconsB {
    fun uploadVideoIcon(): ImageVector = Icons.Filled.Videocam
}

/** Phone, warning and list icons, and the byte size a bitmap takes in the image memory cache. */
object ThemeIconsC {
    fun callIcon(): ImageVector = Icons.Filled.Call
    fun dialIcon(): ImageVector = Icons.Filled.Call
    fun phoneIcon(): ImageVector = Icons.Filled.Phone
    fun warningIcon(): ImageVector = Icons.Filled.Warning
    fun historyIcon(): ImageVector = Icons.Filled.History
    fun handOverIcon(): ImageVector = Icons.Filled.TransferWithinAStation
    fun trailing(): ImageVector = Icons.Filled.Search

    @JvmStatic
    fun byteSizeOf(bitmap: Bitmap): Int = bitmap.allocationByteCount
}

/** Notification and navigation icons, and the colour and size spans of the accessibility text. */
object ThemeIconsD {
    /** The minus-in-circle icon; its caller builds it on first use and stores it here. */
    var removeCircleOutline: ImageVector? = null

    fun notificationIcon(): ImageVector = Icons.Filled.Notifications
    fun navigateIcon(): ImageVector = Icons.Filled.Navigation
    fun recordMaterialsIcon(): ImageVector = Icons.Filled.Inventory2

    /** Colours [start, end) of the text; an unspecified colour adds no span. */
    fun setColor(text: Spannable, color: Color, start: Int, end: Int) {
        if (color.isSpecified) {
            text.setSpan(ForegroundColorSpan(color.toArgb()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /** Sizes [start, end) of the text: sp in pixels of [density], em relative to the base size; other units add no span. */
    fun setFontSize(text: Spannable, fontSize: TextUnit, density: Density, start: Int, end: Int) {
        when (fontSize.type) {
            TextUnitType.Sp -> text.setSpan(
                AbsoluteSizeSpan(with(density) { fontSize.toPx() }.roundToInt()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            TextUnitType.Em -> text.setSpan(RelativeSizeSpan(fontSize.value), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}

/** Icon of the replace button. */
object ThemeIconsE {
    fun replaceIcon(): ImageVector = Icons.Filled.SwapHoriz
}

/** Icons of the bottom bar and the back button. */
object NavIcons {
    fun mineIcon(): ImageVector = Icons.Filled.Person
    fun backIcon(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack
}

/** Icon drawn over a video thumbnail. */
object MediaIcons {
    fun play(): ImageVector = Icons.Filled.PlayArrow
}

/** Icons of the surveyor action rows: fill in or change, and take back an assignment. */
object CallAnalysisIcons {
    fun icon(): ImageVector = Icons.Filled.Edit
    fun getPersonIcon(): ImageVector = Icons.Filled.PersonRemove
}
