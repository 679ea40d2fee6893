package helpers

import allpayments.AllPaymentsViewModel.EmiSelection
import com.dornerio.tbapp.models.payment.ToPurchaseModel

/** Names the payment plan chosen on the payment page, for its titles and its payment events. */
object PaymentSelectionHelper {

    /**
     * The title of the due-instalment option: "Pay instalment 2" or "Pay instalments 2, 3";
     * when the due instalments are all that is unpaid, "Pay the remaining instalments 2, 3".
     */
    fun buildInstalmentTitle(instalmentNumbers: List<Int>, isFullRemaining: Boolean): String {
        val numbers = instalmentNumbers.joinToString(", ")
        return when {
            isFullRemaining && instalmentNumbers.size > 1 -> "Pay the remaining instalments $numbers"
            instalmentNumbers.size == 1 -> "Pay instalment $numbers"
            else -> "Pay instalments $numbers"
        }
    }

    /**
     * The plan a course is paid with, as the payment events name it: "FullPayment",
     * "FullRemaining", "EMI-Installment1" for the first part of an EMI plan, or
     * "EMI-Installment2-3" for due instalments 2 and 3.
     */
    fun buildSelectionKey(model: ToPurchaseModel, emiState: EmiSelection): String = when (emiState) {
        is EmiSelection.EmiAmount -> "FullRemaining"
        is EmiSelection.EmiSelected -> "EMI-Installment1"
        is EmiSelection.EmiDueSelection -> "EMI-Installment" + emiState.indexes.joinToString("-")
        else -> "FullPayment"
    }
}
