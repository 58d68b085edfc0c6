// Joins: material3's Surface, Icon, Button and CircularProgressIndicator in the compiled form that the call
// log's body (app/dashboard2/CallListBody.kt) calls them in (explicit composer, change bits and default mask), handed on to
// the x0 joins of the same composables.
package androidx.compose.material3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

fun Surface(
    modifier: Modifier?, shape: Shape?, color: Any?, contentColor: Any?, tonalElevation: Float, shadowElevation: Float,
    border: BorderStroke?, content: Any, composer: Composer, changed: Int, default: Int,
) = x0.q4_2.a(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content, composer, changed, default)

fun Icon(icon: Any, contentDescription: String?, modifier: Modifier?, tint: Any?, composer: Composer, changed: Int, default: Int) =
    x0.Z1_2.a(icon, contentDescription, modifier, tint, composer, changed, default)

fun Button(
    onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?, elevation: ButtonElevation?,
    border: BorderStroke?, contentPadding: PaddingValues?, interactionSource: MutableInteractionSource?, content: Any,
    composer: Composer, changed: Int, default: Int,
) = x0.v1_2.a(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, interactionSource, content, composer, changed, default)

fun CircularProgressIndicator(modifier: Modifier?, color: Any?, strokeWidth: Float, trackColor: Any?, strokeCap: Int, composer: Composer, changed: Int, default: Int) =
    x0.k3_2.a(modifier, color, strokeWidth, trackColor, strokeCap, composer, changed, default)
