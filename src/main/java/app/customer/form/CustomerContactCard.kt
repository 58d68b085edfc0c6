/*
 * Draws the contact section of a customer form: name, mobile, backup phone, WeChat and source.
 * Each field is bound to a caller-owned MutableState, and its field writes that state back on
 * every change.
 */
package app.customer.form

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.KeyboardType

// 表单卡片内容：客户姓名、手机号码、备用电话、微信号、客户来源。
internal class CustomerContactCard(
    private val readOnly: Boolean,
    private val nameState: MutableState<String>,
    private val phoneState: MutableState<String>,
    private val backupPhoneState: MutableState<String>,
    private val wechatState: MutableState<String>,
    private val sourceState: MutableState<String>,
    private val sourceHolder: MutableState<String?>,
) {
    @Composable
    operator fun invoke(scope: CardScope) {
        InputFieldRow(
            label = "客户姓名",
            value = nameState.value,
            hint = "请输入姓名",
            onChange = { nameState.value = it },
        )
        HorizontalDivider()
        // readOnly is applied only to this field, so the other inputs stay editable whatever its
        // value.
        InputFieldRow(
            label = "手机号码",
            value = phoneState.value,
            hint = "请输入手机号",
            keyboardType = KeyboardType.Phone,
            isReadOnly = readOnly,
            onChange = { phoneState.value = it },
        )
        HorizontalDivider()
        InputFieldRow("备用电话", backupPhoneState.value, hint = "请输入备用电话", keyboardType = KeyboardType.Phone, onChange = { backupPhoneState.value = it })
        HorizontalDivider()
        InputFieldRow("微信号", wechatState.value, hint = "请输入微信号（选填）", onChange = { wechatState.value = it })
        HorizontalDivider()
        // The source value is only displayed here; tapping writes the fixed key "__source__" into
        // sourceHolder instead of editing sourceState.
        SelectableFieldRow("客户来源", sourceState.value) { sourceHolder.value = "__source__" }
    }
}
