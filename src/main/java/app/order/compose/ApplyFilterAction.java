/*
 * Coroutine body that, given non-blank owner and viewer ids, turns the filter string into a
 * SalesRoleOption, hands that option to salesScopeState and a member value to memberIdState,
 * stores the id pair in createdRangeState, and then calls loadOrders. create copies the captured
 * fields into a new instance bound to the given continuation. invoke builds that instance and runs
 * invokeSuspend at once. The body has no suspension point, so it completes in one pass and always
 * returns Q_2.INSTANCE.
 */
package app.order.compose;

import kotlinx.coroutines.CoroutineScope;

import D6.d0_2;

import app.util2.Q_2;

import app.location.UserSession;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.text.StringsKt;

/**
 * Coroutine that applies the requested filter to the order list and reloads it.
 */
public final class ApplyFilterAction extends m6.m_2 implements kotlin.jvm.functions.Function2<Object, Object, Object> {

  public final String ownerId;

  public final String viewerId;

  public final OrderListViewModel viewModel;

  public final String filter;

  public final Integer pageIndex;

  public ApplyFilterAction(String ownerId, String viewerId, OrderListViewModel viewModel,
      String filter, Integer pageIndex, Continuation item) {
    super(2, item);
    this.ownerId = ownerId;
    this.viewerId = viewerId;
    this.viewModel = viewModel;
    this.filter = filter;
    this.pageIndex = pageIndex;
  }

  @Override
  public Continuation create(Object item, Continuation heap_update) {
    String filterValue = this.filter;
    Integer pageIndexValue = this.pageIndex;
    return new ApplyFilterAction(this.ownerId, this.viewerId, this.viewModel, filterValue, pageIndexValue, heap_update);
  }

  @Override
  public Object invoke(Object item, Object index) {
    return ((ApplyFilterAction) create((CoroutineScope)item, (Continuation)index)).invokeSuspend(Q_2.INSTANCE);
  }

  @Override
  public Object invokeSuspend(Object result) {
    IntrinsicsKt.getCOROUTINE_SUSPENDED();
    k6.s_2.throwOnFailure(result);
    // A null or blank id on either side ends the body before any view model state is touched or
    // orders reload.
    if (this.ownerId == null || StringsKt.isBlank(this.ownerId)) {
      return Q_2.INSTANCE;
    }
    if (this.viewerId == null || StringsKt.isBlank(this.viewerId)) {
      return Q_2.INSTANCE;
    }
    String ownerIdValue = this.ownerId;
    String viewerIdValue = this.viewerId;
    if (!StringsKt.isBlank(ownerIdValue) && !StringsKt.isBlank(viewerIdValue)) {
      // With a null filter, role and member state stay as they are, but the id pair is still
      // stored and loadOrders still runs.
      if (this.filter != null) {
        d0_2 memberStateFlow;
        String filter;
        d0_2 salesScopeStateFlow = this.viewModel.salesScopeState;
        filter = this.filter;
        memberStateFlow = this.viewModel.memberIdState;
        // The hash comparison narrows the string, and equals confirms it. Any string other than
        // viewable, mine or member falls through every branch and leaves role and member state
        // unchanged.
        int hash = filter.hashCode();
        SalesRoleOption option;
        if (hash != -1077769574) {
          if (hash != 3351635) {
            if (hash == 1196225919 && filter.equals("viewable")) {
              option = SalesRoleOption.VIEWABLE;
              salesScopeStateFlow.m(null, option);
              // Both viewable and mine pass null to memberIdState.
              memberStateFlow.l(null);
            }
          } else if (filter.equals("mine")) {
            option = SalesRoleOption.MINE;
            salesScopeStateFlow.m(null, option);
            memberStateFlow.l(null);
          }
        } else if (filter.equals("member")) {
          // member is applied only when the session permissions contain memberPermission, and it
          // passes pageIndex rather than null as the member value. Without that permission,
          // nothing changes here.
          if (UserSession.permissions.contains(UserSession.memberPermission)) {
            option = SalesRoleOption.MEMBER;
            salesScopeStateFlow.m(null, option);
            memberStateFlow.l(this.pageIndex);
          }
        }
      }
      // This runs after the filter steps whether or not a filter matched, so the id pair is stored
      // before loadOrders is called.
      OrderListViewModel target2 = this.viewModel;
      target2.createdRangeState.l(k6.x_2.to(ownerId, viewerId));
      this.viewModel.loadOrders();
    }
    return Q_2.INSTANCE;
  }

}
