// I12: the lambda of app.ui.community's R8 merge that app.textstyle.FadeShaderSpan derives its shader from (kind 3): the
// brush's shader for the span's size, none while the size is unspecified or empty (as ui-text's ShaderBrushSpan).
package app.ui.community

import app.textstyle.FadeShaderSpan
import androidx.compose.ui.geometry.isUnspecified
import geometry.SizeExtractor

class ShaderProvider(private val kind: Int, private val span: FadeShaderSpan) : () -> Any? {
    override fun invoke(): Any? {
        val size = (span.colorState.value as SizeExtractor).size
        return if (size.isUnspecified || size.isEmpty()) null else span.textState.createShader(size)
    }
}
