/*
 * Validates the contract amount, deposit, down-payment flag and photos when invoked with no
 * arguments. It then either writes a Chinese error message into errorState or passes the values to
 * the stored four-argument submit callback. The two public constructors differ only in callback
 * type and in the order of their last two parameters, and each fixes kind: 1 for
 * ContractCreateSubmit and 0 for ContractEditSubmit. Both branches of invoke run the same checks
 * in the same order and stop at the first failure, so only one message is set per call.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE")
package app.order.ui

@Suppress("UNCHECKED_CAST")
class ContractSubmitAction private constructor(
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
) : kotlin.jvm.internal.Lambda<Any?>(0), Function0<Any?> {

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

    /**
     * Here errorState comes before photoState, the reverse of the create constructor. Both are
     * A0.f0_2, so swapping them at a call site still compiles but makes the error message and the
     * remark text trade places.
     */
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

    override fun invoke(): Any? {
        val onSubmit = this.onSubmit
        // In the edit branch this is an A0.f0_2 whose value is read as a String remark. In the
        // create branch it is the photo list, passed on as a List.
        val photoState = this.photoState
        val contractFee = this.contractFee
        val downPayment = this.downPayment
        val photos = this.photos
        val hasDownPayment = this.hasDownPayment
        val depositPaid = this.depositPaid
        val amount = this.amount
        val errorState = this.errorState
        val amountValid = this.amountValid
        when (kind) {
            0 -> {
                // Checked first: a false amountValid reports the invalid-amount message whatever
                // the other values are.
                if (!amountValid) {
                    OrderDetailsKt.optionLabelsByKey
                    errorState.value = "请填写有效的签约金额"
                } else {
                    // Reached only with amountValid true, which is taken to mean amount is
                    // non-null; a null here throws NullPointerException before any message is set.
                    amount!!
                    // Example: amount 800.0 with depositPaid 1000.0 fails here, and the message
                    // ends with 1000 formatted by MoneyFormat.formatCurrency. Equal values pass.
                    if (amount < depositPaid) {
                        val message = q.s_2.c("签约金额不能小于已收定金 ", MoneyFormat.formatCurrency(depositPaid))
                        OrderDetailsKt.optionLabelsByKey
                        errorState.value = message
                    } else if (hasDownPayment) {
                        OrderDetailsKt.optionLabelsByKey
                        errorState.value = "定金+首付不能超过签约金额"
                    } else if (photos.isEmpty()) {
                        OrderDetailsKt.optionLabelsByKey
                        errorState.value = "请至少保留/上传 1 张合同照片"
                    } else {
                        OrderDetailsKt.optionLabelsByKey
                        // Submits the trimmed remark text
                        onSubmit.invoke(amount, downPayment, contractFee, ((photoState as A0.f0_2).value as String).trim())
                    }
                }
                // Nothing here clears errorState after a successful submit, so a message from an
                // earlier failed attempt stays unless something else resets it.
                return Unit
            }
            else -> {
                if (!amountValid) {
                    OrderDetailsKt.optionLabelsByKey
                    errorState.value = "请填写有效的签约金额"
                } else {
                    amount!!
                    if (amount < depositPaid) {
                        val message = q.s_2.c("签约金额不能小于已收定金 ", MoneyFormat.formatCurrency(depositPaid))
                        OrderDetailsKt.optionLabelsByKey
                        errorState.value = message
                    } else if (hasDownPayment) {
                        OrderDetailsKt.optionLabelsByKey
                        errorState.value = "定金+首付不能超过签约金额"
                    } else if (photos.isEmpty()) {
                        OrderDetailsKt.optionLabelsByKey
                        errorState.value = "请上传合同照片"
                    } else {
                        // The create branch passes photoState cast to List instead of a trimmed
                        // String, so the callback's fourth argument differs in type between the
                        // two branches.
                        onSubmit.invoke(amount, downPayment, contractFee, photoState as List<*>)
                    }
                }
                return Unit
            }
        }
    }
}
