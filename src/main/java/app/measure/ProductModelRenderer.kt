/*
 * Renders a product model's name and price as Compose text, with the layout chosen by kind. Kind 0
 * gives a two-line column with money formatted by formatMoney and optional surcharge segments. Any
 * other kind gives one line where whole prices drop their decimals and the unit label comes from
 * unitOptions.
 */
package app.measure

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import app.order.ui.unitOptions
import com.brisatra.app.data.remote.api.ProductModelDto

// 型号信息：kind 0 为型号名 + 价格明细两行，其余为单行型号名 + 计价单价。
internal class ProductModelRenderer(
    private val product: ProductModelDto,
    private val kind: Int,
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                Column {
                    Text(
                        product.name ?: "型号 #${product.id}",
                        fontSize = 14.sp,
                    )
                    // A missing sale_price shows as a formatted zero here, while the single-line
                    // branch omits the price entirely.
                    val priceStr = formatMoney(product.sale_price?.toDouble() ?: 0.0)
                    // Each surcharge adds its " · " segment only when its price is non-null, so
                    // the second line can hold zero, one or two segments.
                    val sashPrice = product.sash_price?.let { " · 开扇¥${formatMoney(it.toDouble())}/个" } ?: ""
                    // 转角加价参考
                    val cornerPrice = product.corner_price_standard?.let { " · 转角¥${formatMoney(it.toDouble())}/米" } ?: ""
                    Text(
                        "¥$priceStr/㎡$sashPrice$cornerPrice",
                        color = ColorNeutral,
                        fontSize = 11.sp,
                    )
                }
            }
            else -> {
                // 型号名 + 价格（含计价单位，默认按个）
                val priceStr = buildString {
                    // The name fallback here has no space before "#", unlike the kind 0 branch.
                    append(product.name ?: "型号#${product.id}")
                    product.sale_price?.let { price ->
                        val p = price.toDouble()
                        // Whole values print without a decimal part, so 120.0 becomes 120 and 99.5
                        // stays 99.5.
                        val p_str = if (p % 1.0 == 0.0) p.toInt() else p
                        // The first pair whose first equals price_type supplies the label, and a
                        // null or unmatched price_type falls back to "按个".
                        val unit = unitOptions.find { it.first == product.price_type }?.second
                            ?: "按个"
                        // removePrefix strips a leading "按", so "按个" gives " ¥120/个" for a price
                        // of 120.
                        append(" ¥${p_str}/${unit.removePrefix("按")}")
                    }
                }
                Text(
                    priceStr,
                    fontSize = 11.sp,
                )
            }
        }
    }
}
