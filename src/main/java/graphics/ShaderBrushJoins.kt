// The brush of app.textstyle.FadeShaderSpan (a Java file, which sees no typealias): Compose's ShaderBrush.
package graphics

abstract class ShaderFill : androidx.compose.ui.graphics.ShaderBrush()
