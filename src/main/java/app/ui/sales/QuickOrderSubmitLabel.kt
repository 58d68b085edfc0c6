// OrderFormContent's last kind (the label of the quick order's submit: 提交中..., 一键报单并录入款项 or 提交定金订单), moved
// to a file of its own so that the quick order sheet draws it: the merge stays out of the build (pom.xml) and the kind calls
// this. Moved unchanged but for the state's type argument (the join A0.f0_2 takes none).
package app.ui.sales

import A0.G
import A0.T
import app.ui.community.g5_2

fun renderQuickOrderSubmitLabel(uiState: A0.h1_2, paymentMode: A0.f0_2, composerArg: Any?, changedArg: Any?) {
    val submitDepositLabel = "\u63d0\u4ea4\u5b9a\u91d1\u8ba2\u5355"
    val composer = composerArg as A0.q_2
    val changed = (changedArg as Number).toInt()
    if ((changed and 0x51) == 16 && composer.G()) {
        composer.T()
    } else {
        // Same precedence as case 3, but the submitting flag comes from a Boolean in
        // uiState rather than from SubmitState. No font size is given here.
        g5_2.b(
            if ((uiState as A0.f0_2).value as Boolean) "\u63d0\u4ea4\u4e2d..."
            else if ((paymentMode.value as String?) != "deposit_only") "\u4e00\u952e\u62a5\u5355\u5e76\u5f55\u5165\u6b3e\u9879"
            else submitDepositLabel,
            null, 0L, 0L, null,
            null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
        )
    }
}
