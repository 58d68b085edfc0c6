/*
 * Supplies the two-argument content lambda for a contract confirm action, taking the composer as
 * p1 and an Int as p2. On each run that is not skipped, it builds a new ContractSubmitAction from
 * its captured values. It hands that action to v1_2.t together with the edit or create confirm
 * content from ComposableSingletonsDetailKt. Its fields and two constructors mirror
 * ContractSubmitAction, with kind 0 for ContractEditSubmit and 1 for ContractCreateSubmit, so the
 * captured state passes through unchanged.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE")
package app.order.ui

import app.ui.community.v1_2
import A0.G
import A0.T

@Suppress("UNCHECKED_CAST")
class ContractSubmitDialog private constructor(
    @JvmField val kind: Int,
    @JvmField val amountValid: Boolean,
    @JvmField val amount: Double?,
    @JvmField val depositPaid: Double,
    @JvmField val hasDownPayment: Boolean,
    @JvmField val photos: List<*>,
    @JvmField val onSubmit: Function4<Any?, Any?, Any?, Any?, Any?>,
    @JvmField val downPayment: Double,
    @JvmField val contractFee: Double,
    @JvmField val photoState: Any?,
    @JvmField val errorState: A0.f0_2,
) : kotlin.jvm.internal.Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    constructor(
        amountValid: Boolean,
        amount: Double?,
        depositPaid: Double,
        hasDownPayment: Boolean,
        photos: L0.q_2,
        onSubmit: ContractCreateSubmit,
        downPayment: Double,
        contractFee: Double,
        photoState: L0.q_2,
        errorState: A0.f0_2,
    ) : this(
        1, amountValid, amount, depositPaid, hasDownPayment, photos,
        onSubmit as Function4<Any?, Any?, Any?, Any?, Any?>, downPayment, contractFee, photoState, errorState,
    )

    constructor(
        amountValid: Boolean,
        amount: Double?,
        depositPaid: Double,
        hasDownPayment: Boolean,
        photos: L0.q_2,
        onSubmit: ContractEditSubmit,
        downPayment: Double,
        contractFee: Double,
        errorState: A0.f0_2,
        photoState: A0.f0_2,
    ) : this(
        0, amountValid, amount, depositPaid, hasDownPayment, photos,
        onSubmit as Function4<Any?, Any?, Any?, Any?, Any?>, downPayment, contractFee, photoState, errorState,
    )

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as A0.q_2
                // p2 is masked with 0xb; only when the result is exactly 2 and composer.G()
                // returns true is composer.T() called, and nothing else runs. Example: p2 = 2
                // gives 2 and p2 = 6 gives 2, while p2 = 3 gives 3 and always rebuilds the button.
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.G()) {
                    composer.T()
                } else {
                    val photos = this.photos as L0.q_2
                    val onSubmit = this.onSubmit as ContractEditSubmit
                    val amountValid = this.amountValid
                    val amount = this.amount
                    val depositPaid = this.depositPaid
                    val hasDownPayment = this.hasDownPayment
                    val downPayment = this.downPayment
                    val contractFee = this.contractFee
                    val errorState = this.errorState
                    // Cast to A0.f0_2 because the edit constructor stored a state holder here; its
                    // String value becomes the trimmed remark on submit.
                    val photoState = this.photoState as A0.f0_2
                    // Confirm button that validates the input before submitting
                    v1_2.t(
                        ContractSubmitAction(
                            amountValid, amount, depositPaid, hasDownPayment, photos, onSubmit, downPayment,
                            contractFee, errorState, photoState,
                        ),
                        null, false, null, null, null, null, null, null,
                        ComposableSingletonsDetailKt.editConfirmContent, composer, 805306368, 510,
                    )
                }
                return Unit
            }
            else -> {
                val composer = p1 as A0.q_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.G()) {
                    composer.T()
                } else {
                    val photos = this.photos as L0.q_2
                    val onSubmit = this.onSubmit as ContractCreateSubmit
                    // Cast to L0.q_2 because the create constructor stored the photo list itself
                    // here, which ContractSubmitAction later forwards as a List.
                    val photoState = this.photoState as L0.q_2
                    val amountValid = this.amountValid
                    val amount = this.amount
                    val depositPaid = this.depositPaid
                    val hasDownPayment = this.hasDownPayment
                    val downPayment = this.downPayment
                    val contractFee = this.contractFee
                    val errorState = this.errorState
                    v1_2.t(
                        ContractSubmitAction(
                            amountValid, amount, depositPaid, hasDownPayment, photos, onSubmit, downPayment,
                            contractFee, photoState, errorState,
                        ),
                        null, false, null, null, null, null, null, null,
                        ComposableSingletonsDetailKt.createConfirmContent, composer, 805306368, 510,
                    )
                }
                return Unit
            }
        }
    }
}
