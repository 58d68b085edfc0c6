/*
 * Adapts one upstream flow to its downstream using a mode fixed at construction. On each emit it
 * casts the value to the type that mode expects, converts it, and forwards zero or one result, so
 * a value of the wrong type fails with a cast exception. The modes cover converting sizes and
 * constraints, unwrapping stored state, reading single token fields from preferences and filtering
 * booleans.
 */
package app.challenge

import app.auth2.TokenStore
import app.create.SizeExtractor
import app.create.layout.Constraints
import app.flow.FlowCollector
import app.payment.DataState
import app.payment.FinalState
import app.payment.ReadErrorState
import app.payment.StoreState
import app.payment.UninitializedState
import prefs.Preferences
import ui.size.Dimensions
import ui.size.PixelDimension
import ui.size.Size2
import kotlin.math.roundToInt

/**
 * 映射收集器：把上游的逐项转换（部分情况下过滤）后交给下游。kind 选择具体的转换逻辑。
 */
class MappingCollector(
    val downstream: FlowCollector<Any?>,
    val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            // Forwards a Boolean telling whether the string is in allowedValues, never the string
            // itself.
            0 -> downstream.emit(allowedValues.contains(value as String))
            // 未指定尺寸时用原始尺寸；宽或高小于 0.5 时不向下游发送
            1 -> {
                val size = value as SizeExtractor
                // NaN fails both 0.5 checks, so it is dropped, while Infinity passes and becomes
                // undefined; for example, 99.6 by Infinity gives PixelDimension(100) and
                // undefined.
                val target = if (size == SizeExtractor.Unspecified) {
                    Size2.ORIGINAL
                } else if (size.width >= 0.5 && size.height >= 0.5) {
                    Size2(
                        if (size.width.isFinite()) PixelDimension(size.width.roundToInt()) else Dimensions.undefined,
                        if (size.height.isFinite()) PixelDimension(size.height.roundToInt()) else Dimensions.undefined,
                    )
                } else {
                    null
                }
                if (target != null) downstream.emit(target)
            }
            // 最大宽或高为 0 时不向下游发送；无上界的一边用未定义尺寸
            2 -> {
                val constraints = value as Constraints
                // An unbounded side still needs a nonzero maxWidth or maxHeight to get past this
                // check.
                val target = if (constraints.maxWidth != 0 && constraints.maxHeight != 0) {
                    Size2(
                        if (constraints.hasBoundedWidth) PixelDimension(constraints.maxWidth) else Dimensions.undefined,
                        if (constraints.hasBoundedHeight) PixelDimension(constraints.maxHeight) else Dimensions.undefined,
                    )
                } else {
                    null
                }
                if (target != null) downstream.emit(target)
            }
            // 把状态解包为数据，失败状态抛出其携带的异常
            3 -> {
                // The when covers each state with no else, so a failure state ends collection by
                // throwing from emit instead of reaching downstream.
                val state = value as StoreState
                when (state) {
                    is FinalState -> throw state.cause
                    is ReadErrorState -> throw state.cause
                    is DataState -> downstream.emit(state.value)
                    is UninitializedState -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                }
            }
            4 -> downstream.emit((value as Preferences)[TokenStore.accessTokenKey])
            5 -> downstream.emit((value as Preferences)[TokenStore.refreshTokenKey])
            // A missing or non-numeric value becomes 0; for example, "3600" gives 3600 and "abc"
            // gives 0.
            6 -> downstream.emit(((value as Preferences)[TokenStore.expiresInKey])
                ?.toIntOrNull() ?: 0)
            7 -> downstream.emit((value as Preferences)[TokenStore.tokenTypeKey])
            // Parsed like the expiry value, so a missing or unparsable id is sent as 0.
            8 -> downstream.emit(((value as Preferences)[TokenStore.userIdKey])
                ?.toIntOrNull() ?: 0)
            9 -> downstream.emit((value as Preferences)[TokenStore.scopeKey])
            10 -> downstream.emit((value as Preferences)[TokenStore.idTokenKey])
            else -> {
                // Any kind not matched above forwards only false values and drops true ones.
                if (!(value as Boolean)) downstream.emit(value)
            }
        }
    }
}
