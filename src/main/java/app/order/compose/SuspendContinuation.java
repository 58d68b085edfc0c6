/*
 * Continuation for OrderListViewModel.fetchOrders. On resume it saves the result, sets the top bit
 * of bits, and calls fetchOrders again with 0, false and itself.
 */
package app.order.compose;

import kotlin.coroutines.Continuation;

/**
 * Continuation state for a suspension of OrderListViewModel.fetchOrders.
 */
public final class SuspendContinuation extends m6.d_2 {

  public final OrderListViewModel viewModel;

  public OrderListViewModel model;

  public int resumeIndex;

  public boolean isPaged;

  public Object result;

  public int bits;

  public SuspendContinuation(OrderListViewModel viewModel, Continuation item) {
    super(item);
    this.viewModel = viewModel;
  }

  @Override
  public Object invokeSuspend(Object result) {
    this.result = result;
    this.bits |= Integer.MIN_VALUE;
    return OrderListViewModel.fetchOrders(this.viewModel, 0, false, this);
  }

}
