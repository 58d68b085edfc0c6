/*
 * Turns a numeric kind into a no-argument click handler. 0 selects the business identity and 1 the
 * finance identity through selectIdentity, and any other value shows a draft-saved toast and pops
 * the back stack.
 */
package app.identity

import android.content.Context
import android.widget.Toast
import app.nav.NavigationController
import app.location.IdentityType

/**
 * Implementing Function0 lets an instance be passed wherever a () -> Unit is expected, such as
 * IdentityCard's onClick.
 */
internal class IdentitySelectAction(
    private val context: Context,
    private val navController: NavigationController,
    private val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            // 选择业务身份 -> 按角色进入对应首页
            0 -> selectIdentity(
                context,
                navController,
                IdentityType.BUSINESS
            )

            // 选择财务身份 -> 财务首页
            1 -> selectIdentity(
                context,
                navController,
                IdentityType.FINANCE
            )

            // 提示草稿已保存，然后返回上一页
            else -> {
                Toast.makeText(
                    (context),
                    "草稿已保存，可在任务列表点「继续量尺」接着录",
                    Toast.LENGTH_SHORT
                ).show()
                navController.popBackStack()
            }
        }
    }
}
