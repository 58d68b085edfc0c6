/*
 * Coroutine body that overwrites a ParamStore with a captured map, then publishes a captured
 * string into an f0_2 state through setValue. create passes the same store, map, string and state
 * to each new instance, so repeated launches apply identical values.
 */
package app.measure;

import A0.f0_2;

import state.ParamStore;

import java.util.Map;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.text.Regex;

import kotlinx.coroutines.CoroutineScope;

public final class ReplaceMapAndValueSuspend extends SuspendLambda implements Function2 {
    public final ParamStore store;
    public final Map entries;
    public final String value;
    public final f0_2 valueFlow;

    public ReplaceMapAndValueSuspend(ParamStore paramStore, Map map, String str, f0_2 mutableState, Continuation continuation) {
        super(2, continuation);
        this.store = paramStore;
        this.entries = map;
        this.value = str;
        this.valueFlow = mutableState;
    }

    @Override
    public Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        String str = this.value;
        f0_2 mutableState = this.valueFlow;
        return new ReplaceMapAndValueSuspend(this.store, this.entries, str, mutableState, continuation);
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        return ((ReplaceMapAndValueSuspend) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ParamStore paramStore = this.store;
        // Clearing first means keys missing from entries do not survive, and an empty map leaves
        // the store cleared.
        paramStore.clear();
        paramStore.putAll(this.entries);
        Regex regex = MeasureFormFields.videoExtensionPattern;
        // Runs only after the store has been refilled within the same call.
        this.valueFlow.setValue(this.value);
        return Unit.INSTANCE;
    }
}
