/*
 * Coroutine body that deletes the Context's cache directory and then its code cache directory
 * through AccountScreens.deleteRecursively, swallowing any exception. create copies the held
 * Context into a fresh instance bound to the new continuation. invoke builds that instance and
 * runs invokeSuspend at once. The body contains no suspension point, so one call finishes the work
 * and returns the Q_2 singleton.
 */
package app.profile;

import android.content.Context;

import java.io.File;

import app.util2.Q_2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class CacheCleaner extends m6.m_2 implements s6.p_2 {
    public final Context context;

    public CacheCleaner(Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new CacheCleaner(this.context, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CacheCleaner) create((A6.B_2) scope, (Continuation) continuation)).invokeSuspend(Q_2.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Context context = this.context;
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        k6.s_2.throwOnFailure(obj);
        try {
            File cacheDir = context.getCacheDir();
            // Each directory is null-checked on its own, but both deletions share one try, so an
            // exception in the first skips the second.
            if (cacheDir != null) {
                m6.b_2.boxBoolean(AccountScreens.deleteRecursively(cacheDir));
            }
            File codeCacheDir = context.getCodeCacheDir();
            if (codeCacheDir != null) {
                m6.b_2.boxBoolean(AccountScreens.deleteRecursively(codeCacheDir));
            }
        } catch (Exception e) {
            // Failures while clearing the cache are ignored.
        }
        return Q_2.INSTANCE;
    }
}
