package app.lambda

import androidx.navigation.NavController
import app.finance.QueryEntry

// SwitchAction's kind 28 (an entry of the finance home's 查询 tab), moved out of the R8 merge, which stays out for its other kinds.
internal fun openQueryEntry(first: Any?, second: Any?) {
                (first as NavController).navigate((second as QueryEntry).route)
}
