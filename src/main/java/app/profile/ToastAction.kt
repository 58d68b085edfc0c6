/*
 * Performs one of several profile actions picked by a version code. Codes 0 to 3 show a fixed
 * toast and return Unit; the other codes delegate to AccountScreens or CallDetailScreen and return
 * whatever those calls return.
 */
package app.profile

import android.content.Context
import android.widget.Toast
import app.profile.AccountScreens
import app.calldetail.CallDetailScreen

// version selects which profile action this instance performs
class ToastAction(
    private val context: Context,
    private val version: Int
) : () -> Any? {
    /**
     * The return type is Any?, so the value depends on the branch: Unit for codes 0 to 3 and the
     * delegated call's result otherwise.
     */
    override operator fun invoke(): Any? {
        return when (version) {
            0 -> {
                Toast.makeText(context, "\u5934\u50cf\u4fee\u6539\u529f\u80fd\u5f00\u53d1\u4e2d", Toast.LENGTH_SHORT).show()
                Unit
            }
            1 -> {
                Toast.makeText(context, "\u4e91\u5e06\u95e8\u7a97\u884c\u4e1a\u5168\u6d41\u7a0b\u7ba1\u7406\u7cfb\u7edf v1.2.0", Toast.LENGTH_SHORT).show()
                Unit
            }
            2 -> {
                Toast.makeText(context, "\u610f\u89c1\u53cd\u9988\u5f00\u53d1\u4e2d", Toast.LENGTH_SHORT).show()
                Unit
            }
            3 -> {
                Toast.makeText(context, "\u8d26\u53f7\u72b6\u6001\u6b63\u5e38", Toast.LENGTH_SHORT).show()
                Unit
            }
            // Version 4 returns the result of hideNavigationBar as is.
            4 -> CallDetailScreen.hideNavigationBar(context)
            // Version 5 and every unlisted code, such as -1 or 9, take the same getCropPicture
            // path.
            5 -> AccountScreens.getCropPicture(context)
            else -> AccountScreens.getCropPicture(context)
        }
    }
}
