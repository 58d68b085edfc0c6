// Joins the R8 name A0.s_2 (static helpers of androidx.compose.runtime) to the real runtime functions.
package A0;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;

public final class s_2 {
    private s_2() {
    }

    /** Updater.set: sets a value on the current node when it is new or has changed. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void Y(Composer composer, Object value, Function2 block) {
        // A node being inserted always gets the value. Otherwise the value is compared by equals,
        // which tolerates null, with the one remembered in the slot, so calling again with 5 after
        // 5 skips block.
        if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), value)) {
            // Storing the value before applying it makes the next call with the same value do
            // nothing.
            composer.updateRememberedValue(value);
            composer.apply(value, block);
        }
    }

    public static void H() {
        // Throws an error reporting an invalid applier, so this method never returns normally.
        ComposablesKt.invalidApplier();
    }

    public static int b0(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    public static <T> MutableState<T> P(T value) {
        // With the structural policy, writing a value that equals the current one does not notify
        // readers, so setting "a" over "a" triggers no recomposition.
        return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }

    /** collectAsState() of a StateFlow. */
    public static <T> State<T> v(StateFlow<? extends T> flow, Composer composer) {
        // Default mask 1 marks the context argument as unset, so the null passed for it is
        // replaced by the default context.
        return SnapshotStateKt.collectAsState(flow, null, composer, 8, 1);
    }

    public static CoroutineScope z(CoroutineContext context, Composer composer) {
        return EffectsKt.createCompositionCoroutineScope(context, composer);
    }

    /** LaunchedEffect(key) */
    public static void e(Composer composer, Object key, Function2<? super CoroutineScope, ? super kotlin.coroutines.Continuation<? super Unit>, ?> block) {
        // The effect cancels its running block and starts again whenever key differs from the one
        // in the previous composition. Passing 0 as changed leaves that comparison to the runtime.
        EffectsKt.LaunchedEffect(key, block, composer, 0);
    }

    /** LaunchedEffect(key1, key2) */
    public static void f(Object key1, Object key2, Function2<? super CoroutineScope, ? super kotlin.coroutines.Continuation<? super Unit>, ?> block, Composer composer) {
        EffectsKt.LaunchedEffect(key1, key2, block, composer, 0);
    }

    /** CompositionLocalProvider(value) { content } */
    public static void a(ProvidedValue<?> value, Function2<? super Composer, ? super Integer, Unit> content, Composer composer, int changed) {
        CompositionLocalKt.CompositionLocalProvider(value, content, composer, changed);
    }
}
