// Joins the R8 names x0.u3_2 (material3 Scaffold), q4_2.c (the clickable Surface) and v1_2.m (ModalBottomSheet) to androidx.compose.material3;
// a set bit of the default mask leaves that argument at its default.
package x0

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.FabPosition
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetState
import androidx.compose.material3.Surface
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** Scaffold */
object u3_2 {
    /**
     * Draws a material3 Scaffold from loosely typed arguments. Each nullable slot falls back when
     * it is null: Modifier, empty lambdas for the bars, snackbar host and FAB, and
     * ScaffoldDefaults.contentWindowInsets. The FAB position and both colours fall back only when
     * their bit in default is set. floatingActionButtonPosition is an index into Start, End,
     * Center, EndOverlay, so 2 gives Center; with bit 5 clear, any value outside 0..3 throws
     * IndexOutOfBoundsException. With their bit clear, the colours go through color(...).
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun b(
        modifier: Modifier?, topBar: Any?, bottomBar: Any?, snackbarHost: Any?, floatingActionButton: Any?, floatingActionButtonPosition: Int,
        containerColor: Any?, contentColor: Any?, contentWindowInsets: WindowInsets?, content: Any, composer: Composer, changed: Int, default: Int,
    ) {
        // Bit n of default marks argument n as left at its default. For example, default = 96 sets
        // bits 5 and 6, which gives FabPosition.End and the theme background, while contentColor
        // still comes from color(contentColor) because bit 7 is clear.
        fun isDefault(bit: Int) = default and (1 shl bit) != 0
        // A composable lambda (I0.m_2) is every FunctionN at once: Kotlin's cast checks its first arity (2) and refuses it.
        val scaffoldContent: @Composable (PaddingValues) -> Unit =
            if (content is androidx.compose.runtime.internal.ComposableLambda) { { padding -> content.invoke(padding, androidx.compose.runtime.currentComposer, 0) } }
            else content as @Composable (PaddingValues) -> Unit
        // MaterialTheme.colorScheme and contentColorFor can only be read during composition, so
        // the defaults are resolved inside this composable lambda. The lambda is then run in the
        // caller's composer with a changed value of 1. The content colour defaults to
        // contentColorFor of the chosen background, so a custom container colour also shifts the
        // default content colour.
        val body: @Composable () -> Unit = {
            val background = if (isDefault(6)) MaterialTheme.colorScheme.background else color(containerColor)
            Scaffold(
                modifier ?: Modifier,
                (topBar as (@Composable () -> Unit)?) ?: {},
                (bottomBar as (@Composable () -> Unit)?) ?: {},
                (snackbarHost as (@Composable () -> Unit)?) ?: {},
                (floatingActionButton as (@Composable () -> Unit)?) ?: {},
                if (isDefault(5)) FabPosition.End else listOf(FabPosition.Start, FabPosition.End, FabPosition.Center, FabPosition.EndOverlay)[floatingActionButtonPosition],
                background,
                if (isDefault(7)) contentColorFor(background) else color(contentColor),
                contentWindowInsets ?: ScaffoldDefaults.contentWindowInsets,
                scaffoldContent,
            )
        }
        (body as (Composer, Int) -> Unit).invoke(composer, 1)
    }
}

/** Surface(onClick, modifier, enabled, shape, color, contentColor, tonalElevation, shadowElevation, border, interactionSource, content) */
@Suppress("UNCHECKED_CAST")
fun q4_2.c(
    onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Shape?, color: Any?, contentColor: Any?, tonalElevation: Float,
    shadowElevation: Float, border: BorderStroke?, interactionSource: MutableInteractionSource?, content: Any, composer: Composer, changed: Int, default: Int,
) {
    // Bits used: 2 enabled, 4 color, 5 contentColor, 6 tonalElevation, 7 shadowElevation. With bit
    // 2 set, enabled is true whatever was passed. Elevations are taken as dp, so 3f gives 3.dp,
    // and they default to 0.dp. A null shape becomes RectangleShape, while border and
    // interactionSource are passed through as they are.
    fun isDefault(bit: Int) = default and (1 shl bit) != 0
    // Colour defaults need composition, so they are read here, as in u3_2.b. onClick is wrapped so
    // that whatever the Function0 returns is dropped. content must already be a composable () ->
    // Unit, or the cast throws ClassCastException.
    val body: @Composable () -> Unit = {
        val usedColor = if (isDefault(4)) MaterialTheme.colorScheme.surface else color(color)
        Surface(
            { onClick() }, modifier ?: Modifier, isDefault(2) || enabled, shape ?: RectangleShape, usedColor,
            if (isDefault(5)) contentColorFor(usedColor) else color(contentColor), if (isDefault(6)) 0.dp else tonalElevation.dp,
            if (isDefault(7)) 0.dp else shadowElevation.dp, border, interactionSource, content as @Composable () -> Unit,
        )
    }
    (body as (Composer, Int) -> Unit).invoke(composer, 1)
}

/** ModalBottomSheet(onDismissRequest, modifier, sheetState, sheetMaxWidth, shape, containerColor, contentColor, tonalElevation, scrimColor, dragHandle, contentWindowInsets, properties, content) */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun v1_2.m(
    onDismissRequest: Function0<*>, modifier: Modifier?, sheetState: SheetState?, sheetMaxWidth: Float, shape: Shape?, containerColor: Any?,
    contentColor: Any?, tonalElevation: Float, scrimColor: Any?, dragHandle: Any?, contentWindowInsets: Any?, properties: ModalBottomSheetProperties?,
    content: Any, composer: Composer, changed: Int, changed1: Int, default: Int,
) {
    // Bits used: 3 sheetMaxWidth, 5 containerColor, 6 contentColor, 7 tonalElevation, 8
    // scrimColor, 9 dragHandle. With bit 9 set, the sheet gets BottomSheetDefaults.DragHandle.
    // With it clear, dragHandle is cast and passed as it is, so null gives a sheet with no handle.
    fun isDefault(bit: Int) = default and (1 shl bit) != 0
    // A composable lambda (I0.m_2) is every FunctionN at once: Kotlin's cast checks its first arity (2) and refuses it.
    val sheetContent: @Composable ColumnScope.() -> Unit =
        if (content is androidx.compose.runtime.internal.ComposableLambda) { { content.invoke(this, androidx.compose.runtime.currentComposer, 0) } }
        else content as @Composable ColumnScope.() -> Unit
    // rememberModalBottomSheetState must run inside composition, so a null sheetState is replaced
    // here rather than outside the lambda; the remembered state then survives recomposition. The
    // content colour defaults from the chosen container colour, as in u3_2.b.
    val body: @Composable () -> Unit = {
        val background = if (isDefault(5)) BottomSheetDefaults.ContainerColor else color(containerColor)
        ModalBottomSheet(
            { onDismissRequest() }, modifier ?: Modifier, sheetState ?: rememberModalBottomSheetState(),
            if (isDefault(3)) BottomSheetDefaults.SheetMaxWidth else sheetMaxWidth.dp, shape ?: BottomSheetDefaults.ExpandedShape, background,
            if (isDefault(6)) contentColorFor(background) else color(contentColor), if (isDefault(7)) 0.dp else tonalElevation.dp,
            if (isDefault(8)) BottomSheetDefaults.ScrimColor else color(scrimColor),
            if (isDefault(9)) ({ BottomSheetDefaults.DragHandle() }) else dragHandle as (@Composable () -> Unit)?,
            properties = properties ?: ModalBottomSheetProperties(),
            content = sheetContent,
        )
    }
    (body as (Composer, Int) -> Unit).invoke(composer, 1)
}
