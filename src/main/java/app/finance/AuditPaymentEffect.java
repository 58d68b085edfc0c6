/*
 * A coroutine body that, given a payment DTO and a FinancePaymentAuditViewModel, hands a
 * LoadPaymentsByOrder for the DTO's order id to D_2.s with the view model's viewModelScope. It
 * runs straight through and returns Unit without suspending. A null DTO, or an order id of zero or
 * less, does nothing.
 */
package app.finance;

import A6.D_2;
import androidx.lifecycle.ViewModelKt;
import com.brisatra.app.data.remote.api.AuditPaymentDto;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class AuditPaymentEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AuditPaymentDto dto;
    public final FinancePaymentAuditViewModel owner;

    public AuditPaymentEffect(AuditPaymentDto auditPaymentDto, FinancePaymentAuditViewModel owner, Continuation continuation) {
        super(2, continuation);
        this.dto = auditPaymentDto;
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets a fresh instance holding the same DTO and view model with the new
        // continuation.
        return new AuditPaymentEffect(this.dto, this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope and the second a Continuation, or the casts
        // throw.
        return ((AuditPaymentEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        AuditPaymentDto auditPaymentDto = this.dto;
        if (auditPaymentDto != null) {
            int order_id = auditPaymentDto.getOrder_id();
            FinancePaymentAuditViewModel financePaymentAuditViewModel = this.owner;
            financePaymentAuditViewModel.getClass();
            // For example, order_id 42 sends LoadPaymentsByOrder(owner, 42, null), while 0 or -3
            // skips it.
            if (order_id > 0) {
                D_2.s(ViewModelKt.getViewModelScope(financePaymentAuditViewModel), null, 0, new LoadPaymentsByOrder(financePaymentAuditViewModel, order_id, null), 3);
            }
        }
        return Unit.INSTANCE;
    }
}
