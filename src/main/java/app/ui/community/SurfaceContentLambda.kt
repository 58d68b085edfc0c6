/*
 * Builds composable lambdas for a tab and for an alert dialog. Each function captures its
 * arguments and returns content to be invoked later, not drawn at once. The tab version wraps
 * caller content in a centred, full-width Column that is selectable with the Tab role. The dialog
 * version bundles the dismiss and confirm buttons into one lambda and forwards it, together with
 * the styling arguments, to x0.h.a.
 */
package app.ui.community

import androidx.compose.foundation.Indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp

/**
 * The caller's modifier comes first, so selectable and fillMaxWidth are added after whatever the
 * caller set; the Tab role tells accessibility services this item is a tab.
 */
internal fun tabContent(
    modifier: Modifier,
    selected: Boolean,
    interactionSource: MutableInteractionSource,
    indication: Indication?,
    enabled: Boolean,
    onClick: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
): @Composable () -> Unit = {
    Column(
        modifier = modifier
            .selectable(
                selected = selected,
                interactionSource = interactionSource,
                indication = indication,
                enabled = enabled,
                role = Role.Tab,
                onClick = onClick
            )
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
        content = content
    )
}

/**
 * The icon, title, text and dismissButton slots are nullable and are passed on as given; only
 * confirmButton is required.
 */
internal fun alertDialogContent(
    icon: (@Composable () -> Unit)?,
    title: (@Composable () -> Unit)?,
    text: (@Composable () -> Unit)?,
    shape: Shape,
    containerColor: Color,
    tonalElevation: Dp,
    iconContentColor: Color,
    titleContentColor: Color,
    textContentColor: Color,
    dismissButton: (@Composable () -> Unit)?,
    confirmButton: @Composable () -> Unit,
): @Composable () -> Unit = {
    x0.h.a(
        {
            // The optional dismiss button is invoked before the confirm button inside the shared
            // buttons lambda; when it is null, only the confirm button is emitted.
            dismissButton?.invoke()
            confirmButton()
        },
        Modifier,
        icon,
        title,
        text,
        shape,
        containerColor,
        tonalElevation,
        app.ui.community.B0_2.e(26),
        iconContentColor,
        titleContentColor,
        textContentColor
    )
}
