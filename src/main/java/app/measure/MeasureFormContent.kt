/*
 * Renders one fixed piece of measure-form UI per index: field labels at 12sp, hints at 13sp in
 * MeasureHintColor, arrival badges, a hand-over row and elevator choices. Each companion value
 * wraps a distinct index, so a caller invokes, for example, MeasureFormContent.heightMm() inside a
 * composable instead of repeating the text and styling.
 */
package app.measure

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.callanalysis.ThemeIconsC

/**
 * Labels, hints and the hand-over row of the measure form, one per [index].
 */
class MeasureFormContent(private val `index`: Int) {
  /**
   * Chooses the element by index through when. Indices 0 to 16 each have their own branch, and any
   * other value, including 17 and negative or larger numbers, falls to the else branch.
   */
  @Composable
    public operator fun invoke(): Unit  = when(`index`) {
    0 -> Text(text = "顶点偏移 (mm) · 选填", fontSize = 12.sp)
    // Hints at indices 1, 3 and 9 use MeasureHintColor at 13sp, which sets them apart from the
    // 12sp labels.
    1 -> Text(text = "顶点偏离中线距离，左负右正，留空 = 居中", color = MeasureHintColor,
                    fontSize = 13.sp)
    2 -> Text(text = "形状描述 · 选填", fontSize = 12.sp)
    3 -> Text(text = "如：L 形组合窗 / 不规则五边形，图纸拍照补充", color = MeasureHintColor,
                    fontSize = 13.sp)
    4 -> Text(text = "洞口名称", fontSize = 12.sp)
    5 -> Text(text = "高度 (mm)", fontSize = 12.sp)
    6 -> Text(text = "框数量", fontSize = 12.sp)
    7 -> Text(text = "玻璃数量", fontSize = 12.sp)
    8 -> Text(text = "玻璃规格", fontSize = 12.sp)
    9 -> Text(text = "如 5+20A+5", color = MeasureHintColor, fontSize = 13.sp)
    // Index 10 is the only composite element: a 20dp icon tinted MeasureAccentColor, an 8dp gap,
    // then the label.
    10 -> Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(imageVector = ThemeIconsC.handOverIcon(), contentDescription = null, modifier = Modifier.size(20.dp),
                    tint = MeasureAccentColor)
        Spacer(Modifier.width(8.dp))
        Text(text = "转交复尺", fontWeight = u1.k_2.y)
    }

    11 -> Text(text = "预约量房时间", fontSize = 13.sp)
    // The two arrival badges, 12 and 15, share the same padding and 11sp size and differ only in
    // text and colour: ArrivedColor here, PendingArrivalColor below.
    12 -> Text(
        text = "已到场确认", modifier = Modifier
                    .padding(horizontal = 8.dp, vertical = 2.dp), color = ArrivedColor,
                    fontSize = 11.sp
                )

    13 -> Text(text = "卸货位置（选填）", fontSize = 11.sp)
    // Unlike the other hints, this example text has no hint colour and uses 12sp.
    14 -> Text(text = "如：小区北门 / 地下车库 B2 电梯口", fontSize = 12.sp)
    15 -> Text(
        text = "待到场确认", modifier = Modifier
                    .padding(horizontal = 8.dp, vertical = 2.dp), color = PendingArrivalColor,
                    fontSize = 11.sp
                )

    16 -> Text(text = "无电梯", fontSize = 12.sp)
    else -> Text(text = "有电梯", fontSize = 12.sp)
  }


  /**
   * Named instances let call sites pick content by meaning rather than by raw index; each one
   * holds only its index.
   */
  public companion object {
    public val vertexOffsetMm: MeasureFormContent = MeasureFormContent(0)

    public val vertexOffsetFromCenter: MeasureFormContent = MeasureFormContent(1)

    public val shapeDescription: MeasureFormContent = MeasureFormContent(2)

    public val lShapeHint: MeasureFormContent = MeasureFormContent(3)

    public val openingName: MeasureFormContent = MeasureFormContent(4)

    public val heightMm: MeasureFormContent = MeasureFormContent(5)

    public val frameCount: MeasureFormContent = MeasureFormContent(6)

    public val glassCount: MeasureFormContent = MeasureFormContent(7)

    public val glassSpec: MeasureFormContent = MeasureFormContent(8)

    public val glassSpecExample: MeasureFormContent = MeasureFormContent(9)

    public val handOverLabel: MeasureFormContent = MeasureFormContent(10)

    public val bookingTime: MeasureFormContent = MeasureFormContent(11)

    public val confirmArrived: MeasureFormContent = MeasureFormContent(12)

    public val unloadPosition: MeasureFormContent = MeasureFormContent(13)

    public val communityNorthGate: MeasureFormContent = MeasureFormContent(14)

    public val confirmWaiting: MeasureFormContent = MeasureFormContent(15)

    public val noElevator: MeasureFormContent = MeasureFormContent(16)

    /**
     * Index 17 has no branch of its own; it renders through else, as any unused index would.
     */
    public val hasElevator: MeasureFormContent = MeasureFormContent(17)
  }
}
