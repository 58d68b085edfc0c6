/*
 * Draws one fixed piece of the customer payment and follow-up UI, chosen by an integer kind. The
 * companion object builds one shared instance for each kind from 0 to 24, and callers invoke that
 * instance like a composable function. Invoking it runs a single `when` over kind, so each
 * instance always emits the same text, icon or icon-and-label column. The only state is the
 * immutable kind, so the shared instances can be reused across screens and recompositions. The
 * companion also exposes a key lambda for follow-up lists.
 */
package app.customer.form

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.AddCircle
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.TextPlaceholder
import app.ui.theme.TextPrimary
import app.ui.theme.TextSecondary
import com.brisatra.app.data.remote.api.FollowUpDto

/**
 * Kind is fixed at construction, and nothing checks its range; the named instances in the
 * companion cover 0 through 24.
 */
class CustomerPaymentContent(val kind: Int) {
    @Composable
    operator fun invoke() {
        // The `when` has no else branch, so a kind outside 0..24 emits nothing rather than
        // failing.
        when (kind) {
            0 -> Text("删除后客户将进入废弃站，是否继续？")
            // Kinds 1, 13 and 21 share one layout: a centred column with a 20dp icon, a 2dp gap
            // and a 12sp label. fillMaxSize makes the column fill whatever box the caller gives
            // it, so centring depends on that box's size.
            1 -> Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Icon(
                    Icons.Filled.Add,
                    "添加付款凭证",
                    Modifier.size(20.dp),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant
                )
                Spacer(Modifier.height(2.dp))
                Text("添加", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
            }
            // This is the only branch that adds its own padding (12dp) and a fixed colour instead
            // of a theme colour.
            2 -> Text(
                "该客户暂无订单，请先创建订单（报单）",
                modifier = Modifier.padding(12.dp),
                color = Color(0xFFDC2626),
                fontSize = 13.sp
            )
            // Kinds 3 to 10 alternate: each odd kind is a field label and the even kind after it
            // is the currency prefix for that same field.
            3 -> Text("签约金额 *")
            4 -> Text("¥")
            5 -> Text("定金金额")
            6 -> Text("¥")
            7 -> Text("首付款金额")
            8 -> Text("¥")
            9 -> Text("尾款金额（自动计算）")
            10 -> Text("¥")
            11 -> Text("备注")
            12 -> Text("支付日期")
            13 -> Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Icon(
                    Icons.Filled.AddCircle,
                    "添加收款凭证",
                    Modifier.size(20.dp),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant
                )
                Spacer(Modifier.height(2.dp))
                Text("添加", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
            }
            14 -> Text("备注")
            15 -> Icon(
                Icons.Filled.Delete,
                "删除",
                Modifier.size(16.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
            // Kinds 16, 19 and 23 all draw the same back arrow; 16 and 19 tint it with
            // TextPrimary, while 23 passes no tint and keeps the Icon default.
            16 -> Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回", tint = TextPrimary)
            17 -> Text("所在地区")
            18 -> Text("填写客户备注信息...", color = TextPlaceholder, fontSize = 14.sp)
            19 -> Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回", tint = TextPrimary)
            20 -> Text("记录本次跟进内容...", color = TextPlaceholder, fontSize = 14.sp)
            21 -> Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A null content description hides this icon from accessibility services, unlike
                // the described icons of kinds 1 and 13, and its tint uses TextSecondary rather
                // than the theme colour.
                Icon(Icons.Filled.Add, null, Modifier.size(20.dp), tint = TextSecondary)
                Spacer(Modifier.height(2.dp))
                Text("添加", color = TextSecondary, fontSize = 12.sp)
            }
            22 -> Text("历史编辑记录")
            23 -> Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回")
            // This is the only branch that sets a font weight.
            24 -> Text("录音收听记录", fontSize = 16.sp, fontWeight = FontWeight.Bold)
        }
    }

    companion object {
        @JvmField
        val deleteConfirmText = CustomerPaymentContent(0)

        @JvmField
        val addPaymentVoucherButton = CustomerPaymentContent(1)

        @JvmField
        val noOrderHint = CustomerPaymentContent(2)

        @JvmField
        val contractAmountLabel = CustomerPaymentContent(3)

        @JvmField
        val contractAmountPrefix = CustomerPaymentContent(4)

        @JvmField
        val depositAmountLabel = CustomerPaymentContent(5)

        @JvmField
        val depositAmountPrefix = CustomerPaymentContent(6)

        @JvmField
        val downPaymentAmountLabel = CustomerPaymentContent(7)

        @JvmField
        val downPaymentAmountPrefix = CustomerPaymentContent(8)

        @JvmField
        val balanceAmountLabel = CustomerPaymentContent(9)

        @JvmField
        val balanceAmountPrefix = CustomerPaymentContent(10)

        @JvmField
        val remarkLabel = CustomerPaymentContent(11)

        @JvmField
        val paymentDateLabel = CustomerPaymentContent(12)

        @JvmField
        val addReceiptVoucherButton = CustomerPaymentContent(13)

        @JvmField
        val receiptRemarkLabel = CustomerPaymentContent(14)

        @JvmField
        val deleteIcon = CustomerPaymentContent(15)

        @JvmField
        val backIcon = CustomerPaymentContent(16)

        @JvmField
        val regionLabel = CustomerPaymentContent(17)

        @JvmField
        val customerRemarkPlaceholder = CustomerPaymentContent(18)

        @JvmField
        val followUpBackIcon = CustomerPaymentContent(19)

        @JvmField
        val followUpContentPlaceholder = CustomerPaymentContent(20)

        @JvmField
        val addButton = CustomerPaymentContent(21)

        @JvmField
        val editHistoryTitle = CustomerPaymentContent(22)

        @JvmField
        val editHistoryBackIcon = CustomerPaymentContent(23)

        @JvmField
        val recordingHistoryTitle = CustomerPaymentContent(24)

        // Stable list key for follow-up items: uses the follow-up's id.
        @JvmField
        val followUpKey = { _: Int, fu: FollowUpDto -> fu.id }
    }
}
