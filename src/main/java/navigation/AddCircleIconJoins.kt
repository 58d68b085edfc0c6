package navigation

import androidx.compose.ui.graphics.vector.ImageVector

/** Holds the plus-in-circle icon; its caller (PresetContentLambda) builds it on first use and stores it here. */
object NavArgumentFactory {
    var addCircleOutline: ImageVector? = null
}
