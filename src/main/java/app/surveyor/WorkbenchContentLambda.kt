/*
 * Provides seven prebuilt composable slot contents for the surveyor workbench: a search
 * placeholder and icon, a new-measure button body, two tag labels, and call and navigate icons.
 * Each companion instance fixes its caseIndex once, and invoke branches on it every time Compose
 * calls the lambda, so one class serves every slot without extra state. Callers pass these
 * instances wherever a no-argument composable content is expected.
 */
package app.surveyor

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
import app.theme.ActionIconColor
import app.theme.HintColor
import app.theme.TagTextColor
import kotlin.jvm.internal.Lambda
import t0.L
import t0.b
import t0.i
import T3.B

// Several small composable contents of the surveyor workbench, selected by caseIndex.
class WorkbenchContentLambda(arity: Int, private val caseIndex: Int) :
    Lambda<Unit>(arity), @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // caseIndex never changes after construction, so a given instance always renders the same
        // branch; any index outside 0 to 5, including the 6 used by navigateIcon, reaches the else
        // branch.
        when (caseIndex) {
            0 ->
                Text(
                    text = "搜索客户姓名、地址、小区",
                    color = HintColor,
                    fontSize = 14.sp,
                )

            // A null content description makes accessibility services treat this icon as
            // decorative.
            1 ->
                Icon(
                    imageVector = t0.c_2.L(),
                    contentDescription = null,
                    tint = HintColor,
                )

            // Horizontal 16dp padding and vertical centring keep the icon and label aligned inside
            // the button body.
            2 ->
                Row(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        imageVector = T3.u_2.B(),
                        contentDescription = "新建量房",
                        modifier = Modifier.size(20.dp),
                    )
                    // A 6dp gap separates the 20dp icon from its label.
                    Spacer(Modifier.width(6.dp))
                    Text(
                        text = "新建量房",
                        fontSize = 14.sp,
                        fontWeight = u1.k_2.x,
                    )
                }

            // Both tags use TagTextColor but differ in size and padding: 11sp with 6dp here, 12sp
            // with 8dp for the draft tag.
            3 ->
                Text(
                    text = "今日",
                    modifier = Modifier.padding(horizontal = 6.dp),
                    color = TagTextColor,
                    fontSize = 11.sp,
                )

            4 ->
                Text(
                    text = "草稿未提交",
                    modifier = Modifier.padding(horizontal = 8.dp),
                    color = TagTextColor,
                    fontSize = 12.sp,
                )

            // The call and navigate icons share the 16dp size and ActionIconColor, and differ only
            // in vector and description.
            5 ->
                Icon(
                    imageVector = t0.j_2.i(),
                    contentDescription = "打电话",
                    modifier = Modifier.size(16.dp),
                    tint = ActionIconColor,
                )

            else ->
                Icon(
                    imageVector = t0.i_2.b(),
                    contentDescription = "导航",
                    modifier = Modifier.size(16.dp),
                    tint = ActionIconColor,
                )

        }
    }

    companion object {
        /**
         * Every instance is built with arity 2 and kept in the companion, so the same object is
         * reused on each recomposition.
         */
        @JvmField
        val searchPlaceholder: WorkbenchContentLambda = WorkbenchContentLambda(2, 0)

        @JvmField
        val searchIcon: WorkbenchContentLambda = WorkbenchContentLambda(2, 1)

        @JvmField
        val newMeasureContent: WorkbenchContentLambda = WorkbenchContentLambda(2, 2)

        @JvmField
        val todayTag: WorkbenchContentLambda = WorkbenchContentLambda(2, 3)

        @JvmField
        val draftTag: WorkbenchContentLambda = WorkbenchContentLambda(2, 4)

        @JvmField
        val callIcon: WorkbenchContentLambda = WorkbenchContentLambda(2, 5)

        @JvmField
        val navigateIcon: WorkbenchContentLambda = WorkbenchContentLambda(2, 6)
    }
}
