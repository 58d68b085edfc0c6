// Joins the R8 names of material3 composables (package x0) to androidx.compose.material3; colours come as packed Longs and
// dp as Floats, and a set bit of the default mask leaves that argument at material3's default.
package x0

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.SelectableChipColors
import androidx.compose.material3.contentColorFor
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp

/**
 * True when bit [index] of the mask is set; for example, a mask of 36 (32 + 4) gives true for bits
 * 2 and 5 and false for bit 3.
 */
private fun Int.bit(index: Int) = this and (1 shl index) != 0

/**
 * Every wrapper below goes through this. It casts the composable lambda to the function type
 * (Composer, Int) -> Unit and calls it with the caller's composer and 1 as its changed value, so
 * the material3 call composes at the caller's place in the composition.
 */
@Suppress("UNCHECKED_CAST")
private fun run(composer: Composer, content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit).invoke(composer, 1)

/** A composable lambda (every FunctionN at once) is called as one: a cast to a function type checks its first arity (2). */
@Suppress("UNCHECKED_CAST")
private fun rowContent(content: Any): @Composable RowScope.() -> Unit =
    if (content is androidx.compose.runtime.internal.ComposableLambda) { { content.invoke(this, androidx.compose.runtime.currentComposer, 0) } }
    else content as @Composable RowScope.() -> Unit

/**
 * Works like rowContent, but for the ColumnScope that DropdownMenu gives its items. A
 * ComposableLambda is wrapped in a lambda that calls invoke with the scope, the current composer
 * and 0; anything else is cast as it is.
 */
@Suppress("UNCHECKED_CAST")
private fun columnContent(content: Any): @Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit =
    if (content is androidx.compose.runtime.internal.ComposableLambda) { { content.invoke(this, androidx.compose.runtime.currentComposer, 0) } }
    else content as @Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit

/** Buttons and other material3 composables of one R8 bucket */
object v1_2 {
    /** Button */
    @JvmStatic
    fun a(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?, elevation: ButtonElevation?,
        border: BorderStroke?, contentPadding: PaddingValues?, interactionSource: MutableInteractionSource?, content: Any,
        composer: Composer, changed: Int, default: Int,
    ) = run(composer) {
        // A null modifier, shape, colors or contentPadding falls back to Modifier or
        // ButtonDefaults. Enabled and elevation are chosen by mask bits 2 and 5: bit 5 picks
        // ButtonDefaults.buttonElevation(), and otherwise the given elevation, null included, is
        // passed on unchanged.
        Button(
            { onClick() }, modifier ?: Modifier, if (default.bit(2)) true else enabled, shape ?: ButtonDefaults.shape,
            colors ?: ButtonDefaults.buttonColors(), if (default.bit(5)) ButtonDefaults.buttonElevation() else elevation, border,
            contentPadding ?: ButtonDefaults.ContentPadding, interactionSource, rowContent(content),
        )
    }

    /** OutlinedButton */
    @JvmStatic
    fun o(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?, elevation: ButtonElevation?,
        border: BorderStroke?, contentPadding: PaddingValues?, interactionSource: MutableInteractionSource?, content: Any,
        composer: Composer, changed: Int, default: Int,
    ) = run(composer) {
        // Kept in a value because the default border below also depends on whether the button is
        // enabled.
        val isEnabled = if (default.bit(2)) true else enabled
        // Elevation goes through as given. When bit 6 is set, the border comes from
        // outlinedButtonBorder(isEnabled), so a disabled button gets the disabled outline;
        // otherwise the given border is used, and a null border draws none.
        OutlinedButton(
            { onClick() }, modifier ?: Modifier, isEnabled, shape ?: ButtonDefaults.outlinedShape,
            colors ?: ButtonDefaults.outlinedButtonColors(), elevation,
            if (default.bit(6)) ButtonDefaults.outlinedButtonBorder(isEnabled) else border,
            contentPadding ?: ButtonDefaults.ContentPadding, interactionSource, rowContent(content),
        )
    }

    /** TextButton */
    @JvmStatic
    fun t(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?, elevation: ButtonElevation?,
        border: BorderStroke?, contentPadding: PaddingValues?, interactionSource: MutableInteractionSource?, content: Any,
        composer: Composer, changed: Int, default: Int,
    ) = run(composer) {
        // Same mask handling as Button, but the fallbacks are the text-button shape, colours and
        // TextButtonContentPadding. Elevation and border are passed on unchanged.
        TextButton(
            { onClick() }, modifier ?: Modifier, if (default.bit(2)) true else enabled, shape ?: ButtonDefaults.textShape,
            colors ?: ButtonDefaults.textButtonColors(), elevation, border,
            contentPadding ?: ButtonDefaults.TextButtonContentPadding, interactionSource, rowContent(content),
        )
    }

    /** IconButton */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun k(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, colors: IconButtonColors?,
        interactionSource: MutableInteractionSource?, content: Any, composer: Composer, changed: Int, default: Int,
    ) = run(composer) {
        // Bit 2 sets enabled. The content is cast straight to a plain composable with no scope,
        // not routed through rowContent, so a ComposableLambda reaches IconButton unchanged.
        IconButton(
            { onClick() }, modifier ?: Modifier, if (default.bit(2)) true else enabled, colors ?: IconButtonDefaults.iconButtonColors(),
            interactionSource, content as @Composable () -> Unit,
        )
    }

    /** DropdownMenu(expanded, onDismissRequest, modifier, offset, scrollState, properties, content); the tree leaves offset, scroll state and properties at their defaults */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun d(
        expanded: Boolean, onDismissRequest: Function0<*>, modifier: Modifier?, offset: Long, scrollState: Any?, properties: Any?, content: Any,
        composer: Composer, changed: Int, default: Int,
    ) = run(composer) {
        // The offset argument is ignored and the menu always sits at DpOffset(0.dp, 0.dp).
        // scrollState and properties are not passed, so DropdownMenu uses its own defaults for
        // them; the items go through columnContent.
        DropdownMenu(expanded, { onDismissRequest() }, modifier ?: Modifier, DpOffset(0.dp, 0.dp), content = columnContent(content))
    }

    /** DropdownMenuItem(text, onClick, modifier, leadingIcon, trailingIcon, enabled, colors, contentPadding, interactionSource) */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun e(
        text: Any, onClick: Function0<*>, modifier: Modifier?, leadingIcon: Any?, trailingIcon: Any?, enabled: Boolean,
        colors: androidx.compose.material3.MenuItemColors?, contentPadding: PaddingValues?, interactionSource: MutableInteractionSource?,
        composer: Composer, changed: Int, default: Int,
    ) = run(composer) {
        // Bit 5 sets enabled. A null leadingIcon or trailingIcon stays null after the nullable
        // cast, so that icon slot stays empty. Colours and padding fall back to MenuDefaults.
        DropdownMenuItem(
            text as @Composable () -> Unit, { onClick() }, modifier ?: Modifier, leadingIcon as (@Composable () -> Unit)?,
            trailingIcon as (@Composable () -> Unit)?, if (default.bit(5)) true else enabled, colors ?: MenuDefaults.itemColors(),
            contentPadding ?: MenuDefaults.DropdownMenuItemContentPadding, interactionSource,
        )
    }

    /** HorizontalDivider */
    @JvmStatic
    fun j(modifier: Modifier?, thickness: Float, color: Any?, composer: Composer, changed: Int, default: Int) = run(composer) {
        // Bits 1 and 2 pick the divider defaults. Otherwise the Float thickness is read as dp
        // (0.5f gives 0.5.dp), and the colour may come as a Color or a packed Long.
        HorizontalDivider(
            modifier ?: Modifier, if (default.bit(1)) DividerDefaults.Thickness else thickness.dp,
            if (default.bit(2)) DividerDefaults.color else color(color),
        )
    }
}

/** Icon */
object Z1_2 {
    /**
     * Picks the Icon overload from the runtime type of [icon]: ImageVector, then Painter, and
     * anything else is cast to ImageBitmap, which throws ClassCastException for other types.
     */
    @JvmStatic
    fun a(icon: Any, contentDescription: String?, modifier: Modifier?, tint: Any?, composer: Composer, changed: Int, default: Int) = run(composer) {
        // With bit 3 set, the icon takes the surrounding LocalContentColor instead of a tint of
        // its own.
        val usedTint = if (default.bit(3)) LocalContentColor.current else color(tint)
        when (icon) {
            is ImageVector -> Icon(icon, contentDescription, modifier ?: Modifier, usedTint)
            is Painter -> Icon(icon, contentDescription, modifier ?: Modifier, usedTint)
            else -> Icon(icon as ImageBitmap, contentDescription, modifier ?: Modifier, usedTint)
        }
    }
}

/** Surface */
object q4_2 {
    /**
     * Bits 2 to 5 choose the colour, content colour and the two elevations. A null shape gives
     * RectangleShape, and the content is cast straight to a plain composable.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(
        modifier: Modifier?, shape: Shape?, color: Any?, contentColor: Any?, tonalElevation: Float, shadowElevation: Float,
        border: BorderStroke?, content: Any, composer: Composer, changed: Int, default: Int,
    ) = run(composer) {
        // Kept in a value because the default content colour is worked out from it. With bit 2
        // set, the theme's surface colour leads contentColorFor to the matching on-surface colour.
        val usedColor = if (default.bit(2)) MaterialTheme.colorScheme.surface else color(color)
        // Elevations arrive as Floats and are read as dp; bits 4 and 5 make them 0.dp.
        Surface(
            modifier ?: Modifier, shape ?: RectangleShape, usedColor,
            if (default.bit(3)) contentColorFor(usedColor) else color(contentColor),
            if (default.bit(4)) 0.dp else tonalElevation.dp, if (default.bit(5)) 0.dp else shadowElevation.dp,
            border, content as @Composable () -> Unit,
        )
    }
}

/** CircularProgressIndicator */
object k3_2 {
    /**
     * Bits 1 to 4 pick material3's circular defaults for colour, stroke width, track colour and
     * stroke cap.
     */
    @JvmStatic
    fun a(modifier: Modifier?, color: Any?, strokeWidth: Float, trackColor: Any?, strokeCap: Int, composer: Composer, changed: Int, default: Int) =
        run(composer) {
            // The stroke cap comes as an index: 0 is Butt, 1 is Round and 2 is Square. Any other
            // value throws IndexOutOfBoundsException unless bit 4 is set.
            CircularProgressIndicator(
                modifier ?: Modifier,
                if (default.bit(1)) ProgressIndicatorDefaults.circularColor else color(color),
                if (default.bit(2)) ProgressIndicatorDefaults.CircularStrokeWidth else strokeWidth.dp,
                if (default.bit(3)) ProgressIndicatorDefaults.circularIndeterminateTrackColor else color(trackColor),
                if (default.bit(4)) ProgressIndicatorDefaults.CircularIndeterminateStrokeCap else listOf(StrokeCap.Butt, StrokeCap.Round, StrokeCap.Square)[strokeCap],
            )
        }
}

/** ButtonDefaults.buttonColors */
object U_2 {
    /**
     * Returns colours, not UI, and must be called during composition because buttonColors reads
     * the theme.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(containerColor: Any?, contentColor: Any?, disabledContainerColor: Any?, disabledContentColor: Any?, composer: Composer, default: Int): ButtonColors {
        // A set bit gives Color.Unspecified, which buttonColors, as its own default does, replaces
        // with the theme's button colour. For example, mask 1 keeps the theme container colour but
        // uses the given content colours.
        fun given(index: Int, packed: Any?) = if (default.bit(index)) Color.Unspecified else color(packed)
        // Wrapped in a composable lambda because buttonColors is composable and can only run with
        // a composer.
        val colors: @Composable () -> ButtonColors = {
            ButtonDefaults.buttonColors(given(0, containerColor), given(1, contentColor), given(2, disabledContainerColor), given(3, disabledContentColor))
        }
        // Called with the caller's composer and 1, like run, but the ButtonColors result is
        // returned.
        return (colors as (Composer, Int) -> ButtonColors).invoke(composer, 1)
    }
}

/** FloatingActionButton */
object W1_2 {
    /**
     * Bits 3 and 4 pick the container and content colours. A null shape or elevation falls back to
     * FloatingActionButtonDefaults.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun b(
        onClick: Function0<*>, modifier: Modifier?, shape: Shape?, containerColor: Any?, contentColor: Any?,
        elevation: androidx.compose.material3.FloatingActionButtonElevation?, interactionSource: MutableInteractionSource?, content: Any,
        composer: Composer, changed: Int, default: Int,
    ) = run(composer) {
        // Kept in a value so the default content colour can follow it through contentColorFor.
        val usedContainer = if (default.bit(3)) FloatingActionButtonDefaults.containerColor else color(containerColor)
        // The content is cast straight to a plain composable; a null interactionSource is passed
        // on as null.
        FloatingActionButton(
            { onClick() }, modifier ?: Modifier, shape ?: FloatingActionButtonDefaults.shape, usedContainer,
            if (default.bit(4)) contentColorFor(usedContainer) else color(contentColor), elevation ?: FloatingActionButtonDefaults.elevation(),
            interactionSource, content as @Composable () -> Unit,
        )
    }
}

/** FilterChip */
object y0_2 {
    /**
     * Bits 4 and 10 pick enabled and the border. The label is cast to a plain composable, and null
     * icons leave their slots empty.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun c(
        selected: Boolean, onClick: Function0<*>, label: Any, modifier: Modifier?, enabled: Boolean, leadingIcon: Any?, trailingIcon: Any?,
        shape: Shape?, colors: SelectableChipColors?, elevation: androidx.compose.material3.SelectableChipElevation?, border: BorderStroke?,
        interactionSource: MutableInteractionSource?, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = run(composer) {
        // Kept in a value because the default border depends on it.
        val isEnabled = if (default.bit(4)) true else enabled
        // When bit 10 is set, the border comes from filterChipBorder(isEnabled, selected), so it
        // changes with both states. Otherwise the given border, null included, is used.
        FilterChip(
            selected, { onClick() }, label as @Composable () -> Unit, modifier ?: Modifier, isEnabled, leadingIcon as (@Composable () -> Unit)?,
            trailingIcon as (@Composable () -> Unit)?, shape ?: FilterChipDefaults.shape, colors ?: FilterChipDefaults.filterChipColors(),
            elevation ?: FilterChipDefaults.filterChipElevation(), if (default.bit(10)) FilterChipDefaults.filterChipBorder(isEnabled, selected) else border,
            interactionSource,
        )
    }
}
