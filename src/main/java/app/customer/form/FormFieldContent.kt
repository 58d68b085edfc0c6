package app.customer.form

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Shared form field content lambdas. */
object FormFieldContent {
    /** Label for next follow-up date field. */
    val nextFollowUpDateLabel: @Composable () -> Unit = {
        Text("下次跟进日期")
    }

    /** Label for next visit date field. */
    val nextVisitDateLabel: @Composable () -> Unit = {
        Text("下次回访日期")
    }

    /** Label for allocation remark field. */
    val allocationRemarkLabel: @Composable () -> Unit = {
        Text("分配备注（选填）")
    }

    /** Label: signed contract. */
    val signedContractLabel: @Composable () -> Unit = {
        Text("已签合同")
    }

    /** Label: deposit only. */
    val depositOnlyLabel: @Composable () -> Unit = {
        Text("仅收定金")
    }

    /** Form field label: deposit amount (required). */
    val depositAmountStarLabel: @Composable () -> Unit = {
        Text("定金金额 *")
    }

    /** ¥ symbol label. */
    val yenSymbolLabel1: @Composable () -> Unit = {
        Text("¥")
    }

    /** Form field label: contract amount (required). */
    val contractAmountLabel: @Composable () -> Unit = {
        Text("签约金额 *")
    }

    /** ¥ symbol label. */
    val yenSymbolLabel2: @Composable () -> Unit = {
        Text("¥")
    }

    /** Form field label: deposit amount. */
    val depositAmountLabel: @Composable () -> Unit = {
        Text("定金金额")
    }

    /** ¥ symbol label. */
    val yenSymbolLabel3: @Composable () -> Unit = {
        Text("¥")
    }

    /** Form field label: down payment amount. */
    val downPaymentAmountLabel: @Composable () -> Unit = {
        Text("首付款金额")
    }

    /** ¥ symbol label. */
    val yenSymbolLabel4: @Composable () -> Unit = {
        Text("¥")
    }

    /** Label: auto-calculated tail payment amount. */
    val tailPaymentLabel: @Composable () -> Unit = {
        Text("尾款金额（自动计算）")
    }

    /** ¥ symbol label. */
    val yenSymbolLabel5: @Composable () -> Unit = {
        Text("¥")
    }

    /** Add contract photo tile: icon above a small "添加" caption. */
    val addContractPhotoSection: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Screen readers announce this description for the icon. It is the only text naming
            // what is added, because every tile's caption just says "添加".
            Icon(
                imageVector = Icons.Default.Add,
                contentDescription = "添加合同照片",
                modifier = Modifier.size(20.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
            // The gap and the 20 dp icon are fixed in dp, while the caption is in sp. At large
            // system font sizes only the caption grows.
            Spacer(modifier = Modifier.height(2.dp))
            // The caption uses the same colour as the icon tint so the two read as one control. 12
            // sp follows the user's font scale.
            Text("添加", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
        }
    }

    /** Add config table photo tile. */
    val addConfigTablePhotoSection: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This tile has the same layout as the contract photo tile. Only this description
            // tells screen-reader users which photo is being added.
            Icon(
                imageVector = Icons.Default.Add,
                contentDescription = "添加配置表照片",
                modifier = Modifier.size(20.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
            Spacer(modifier = Modifier.height(2.dp))
            Text("添加", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
        }
    }

    /** Add payment voucher tile. */
    val addPaymentVoucherSection: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This description names the payment voucher. The visible caption alone does not tell
            // it apart from the photo tiles.
            Icon(
                imageVector = Icons.Default.Add,
                contentDescription = "添加付款凭证",
                modifier = Modifier.size(20.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
            Spacer(modifier = Modifier.height(2.dp))
            Text("添加", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
        }
    }

    /** Text field label: product description. */
    val productDescriptionLabel: @Composable () -> Unit = {
        Text("产品描述 / 配置信息 *")
    }

    /** Confirm-delete text. */
    val confirmDeleteLabel: @Composable () -> Unit = {
        Text("确认删除")
    }

    /** Example placeholder text, shown at 13 sp. */
    val lowESpecLabel: @Composable () -> Unit = {
        Text(
            text = "如：90 系列断桥铝窗，3 开 2，白色，Low-E 玻璃",
            fontSize = 13.sp
        )
    }

    /** Label for remark field. */
    val remarkLabel: @Composable () -> Unit = {
        Text("备注")
    }

    /** Field label: contract amount (required). */
    val contractAmountStarLabel: @Composable () -> Unit = {
        Text("签约金额 *")
    }

    /** ¥ symbol label. */
    val yenSymbolLabel6: @Composable () -> Unit = {
        Text("¥")
    }

    /** Field label: optional down payment. */
    val downPaymentOptionalLabel: @Composable () -> Unit = {
        Text("首付款（可选）")
    }

    /** ¥ symbol label. */
    val yenSymbolLabel7: @Composable () -> Unit = {
        Text("¥")
    }

    /** Auto-calculated tail payment label. */
    val tailPaymentAutoLabel: @Composable () -> Unit = {
        Text("尾款（自动计算）")
    }

    /** ¥ symbol label. */
    val yenSymbolLabel8: @Composable () -> Unit = {
        Text("¥")
    }

    /** Add contract photo tile, second instance. */
    val addContractPhotoSectionAlt: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This tile repeats addContractPhotoSection exactly, down to the description. Nothing
            // links the two, so an edit to one tile is not applied to the other.
            Icon(
                imageVector = Icons.Default.Add,
                contentDescription = "添加合同照片",
                modifier = Modifier.size(20.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
            Spacer(modifier = Modifier.height(2.dp))
            // Keep this caption's size and colour in step with the other tiles so the add tiles
            // look the same side by side.
            Text("添加", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
        }
    }

    /** Add config table photo tile, second instance. */
    val addConfigTablePhotoSectionAlt: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This tile repeats addConfigTablePhotoSection exactly. Any change to icon size,
            // spacing or text has to be made in both by hand.
            Icon(
                imageVector = Icons.Default.Add,
                contentDescription = "添加配置表照片",
                modifier = Modifier.size(20.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
            Spacer(modifier = Modifier.height(2.dp))
            Text("添加", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
        }
    }
}
