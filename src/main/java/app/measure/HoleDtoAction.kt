/*
 * Builds the photo-source button panel and the after-sale customer input block as stateless
 * composables, plus a helper that turns a callback taking a hole into a no-argument click handler
 * by capturing the hole when the handler is made. Each panel button first writes false to the
 * shared sheetVisible state and only then starts its action, so the panel is closed before the
 * server choice, camera, gallery or file picker takes over. The customer block keeps no state of
 * its own: every value comes from the caller, and every edit goes back through the matching change
 * callback.
 */
package app.measure

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brisatra.app.data.remote.api.MeasureHoleDto
import java.io.File

/** 把带孔位参数的回调绑定成无参点击事件 */
internal fun holeAction(onAction: (MeasureHoleDto) -> Unit, hole: MeasureHoleDto): () -> Unit = { onAction(hole) }

/** 照片来源按钮：两行、每行两个等宽按钮，点击后先关闭选择面板 */
@Composable
internal fun ActionButtons(
    sheetVisible: MutableState<Boolean>,
    onPickServer: () -> Unit,
    context: Context,
    cameraLauncher: ManagedActivityResultLauncher<Uri, Boolean>,
    captureUri: MutableState<Uri?>,
    captureFile: MutableState<File?>,
    galleryLauncher: ManagedActivityResultLauncher<String, List<Uri>>,
    fileLauncher: ManagedActivityResultLauncher<String, List<Uri>>,
) {
    // Two rows with an 8 dp spacer between them. Every button has weight 1f, so the two buttons in
    // a row split the width equally after the 8 dp gap.
    Column {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Hides the panel, then hands control to onPickServer. What gets picked is handled by
            // the caller.
            OutlinedButton(
                onClick = {
                    sheetVisible.value = false
                    onPickServer()
                },
                modifier = Modifier.weight(1f),
            ) { Text("服务器选择") }
            // Passes the context, the camera launcher and both capture states to
            // launchCameraCapture. The launcher's contract returns a Boolean result to whoever
            // registered it.
            OutlinedButton(
                onClick = {
                    sheetVisible.value = false
                    launchCameraCapture(context, cameraLauncher, captureFile, captureUri)
                },
                modifier = Modifier.weight(1f),
            ) { Text("相机拍摄") }
        }
        Spacer(modifier = Modifier.height(8.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedButton(
                onClick = {
                    sheetVisible.value = false
                    galleryLauncher.launch("image/*")
                },
                modifier = Modifier.weight(1f),
            ) { Text("相册上传") }
            OutlinedButton(
                onClick = {
                    sheetVisible.value = false
                    fileLauncher.launch("*/*")
                },
                modifier = Modifier.weight(1f),
            ) { Text("文件上传") }
        }
    }
}

/** 售后报单的客户信息输入区 */
@Composable
internal fun AfterSaleCustomerFields(
    address: String,
    onAddressChange: (String) -> Unit,
    remark: String,
    onRemarkChange: (String) -> Unit,
    customerName: String,
    onCustomerNameChange: (String) -> Unit,
    phone: String,
    onPhoneChange: (String) -> Unit,
) {
    // The 12 dp padding and 8 dp vertical spacing match the spacing used by the rows inside.
    Column(
        modifier = Modifier.padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Name and phone share one row at equal weight. Address and remark below each take the
        // full width.
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedTextField(
                value = customerName,
                onValueChange = onCustomerNameChange,
                modifier = Modifier.weight(1f),
                label = { Text("客户姓名") },
                singleLine = true,
            )
            // The placeholder only appears while phone is empty. It is a hint and does not check
            // the input.
            OutlinedTextField(
                value = phone,
                onValueChange = onPhoneChange,
                modifier = Modifier.weight(1f),
                label = { Text("联系电话") },
                placeholder = { Text("手机号") },
                singleLine = true,
            )
        }
        OutlinedTextField(
            value = address,
            onValueChange = onAddressChange,
            modifier = Modifier.fillMaxWidth(),
            label = { Text("地址") },
            singleLine = true,
        )
        OutlinedTextField(
            value = remark,
            onValueChange = onRemarkChange,
            modifier = Modifier.fillMaxWidth(),
            label = { Text("备注") },
            singleLine = true,
        )
        // A fixed grey note under the fields. It reads no state and triggers nothing.
        Text(
            "提交后系统自动为该客户建档（按电话去重），来源标记「售后报单」",
            color = Color.Gray,
            fontSize = 11.sp,
        )
    }
}
