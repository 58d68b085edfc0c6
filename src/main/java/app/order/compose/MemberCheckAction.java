/*
 * Coroutine body that hands a new LoadMoreContinuation to D_2.s only when every condition in a
 * chain holds: logged in, member access true, not blocked, the list state is a SuccessResult, the
 * view model is not refreshing, and hasMoreState is true. Each holder is read once, in that order,
 * and the first failed condition ends the body with nothing started. create rebuilds the action
 * around a new continuation with the same view model and holders, and invoke runs it at once.
 */
package app.order.compose;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlinx.coroutines.CoroutineScope;
import A6.D_2;

import androidx.lifecycle.P_2;

import app.util2.Q_2;

import app.camera.OptionalValue;
import app.camera.SuccessResult;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Coroutine that starts loading more orders once the list has loaded and all required states allow it.
 */
public final class MemberCheckAction extends m6.m_2 implements kotlin.jvm.functions.Function2<Object, Object, Object> {

  public final State loggedInFlow;

  public final OrderListViewModel viewModel;

  public final State hasAccessFlow;

  public final State blockedFlow;

  public final State stateFlow;

  public MemberCheckAction(OrderListViewModel viewModel, State loggedInFlow,
      MutableState hasAccessFlow, MutableState blockedFlow, MutableState stateFlow,
      Continuation item) {
    super(2, item);
    this.viewModel = viewModel;
    this.loggedInFlow = loggedInFlow;
    this.hasAccessFlow = hasAccessFlow;
    this.blockedFlow = blockedFlow;
    this.stateFlow = stateFlow;
  }

  @Override
  public Continuation create(Object item, Continuation heap_update) {
    // These casts always succeed because the constructor accepts only MutableState for these three fields.
    MutableState memberAccessState = (MutableState) this.hasAccessFlow;
    MutableState isBlockedState = (MutableState) this.blockedFlow;
    MutableState listState = (MutableState) this.stateFlow;
    return new MemberCheckAction(this.viewModel, this.loggedInFlow, memberAccessState, isBlockedState, listState, heap_update);
  }

  @Override
  public Object invoke(Object item, Object index) {
    return ((MemberCheckAction) create((CoroutineScope)item, (Continuation)index)).invokeSuspend(Q_2.INSTANCE);
  }

  @Override
  public Object invokeSuspend(Object result) {
    IntrinsicsKt.getCOROUTINE_SUSPENDED();
    k6.s_2.throwOnFailure(result);
    // Each holder must carry a non-null Boolean. A null value would throw on unboxing when
    // booleanValue is called.
    Boolean loggedIn = (Boolean) this.loggedInFlow.getValue();
    if (loggedIn.booleanValue()) {
      Boolean memberAccess = (Boolean) this.hasAccessFlow.getValue();
      if (memberAccess.booleanValue()) {
        Boolean isBlocked = (Boolean) this.blockedFlow.getValue();
        if (!isBlocked.booleanValue()) {
          OptionalValue listState = (OptionalValue) this.stateFlow.getValue();
          // Any other OptionalValue in the list state stops the chain here.
          if (listState instanceof SuccessResult) {
            OrderListViewModel target = this.viewModel;
            // refreshingState and hasMoreState are read from the view model itself rather than
            // from captured holders, so they reflect its values at the moment the body runs.
            if (!((Boolean) target.refreshingState.getValue()).booleanValue()) {
              if (((Boolean) target.hasMoreState.getValue()).booleanValue()) {
                D_2.s(P_2.l(target), null, 0, 
                new LoadMoreContinuation(this.viewModel, null), 3);
              }
            }
          }
        }
      }
    }
    return Q_2.INSTANCE;
  }

}
