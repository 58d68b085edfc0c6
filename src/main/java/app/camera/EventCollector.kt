package app.camera

import android.content.Context
import androidx.compose.runtime.MutableState
import app.measure.ValueSetterLambda
import d0.d
import d1.H_2

/**
 * 在 scope 上调用 d，并把 onSuccess 和 onError 两个状态交给 ValueSetterLambda 处理。
 */
suspend fun collectEvents(
    scope: H_2,
    onSuccess: MutableState<((Context) -> Unit)?>,
    onError: MutableState<((String) -> Unit)?>
) {
    // Suspends until scope.d returns; both states are handed over, not read here.
    scope.d(ValueSetterLambda(13, onSuccess, onError))
}
