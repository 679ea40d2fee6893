package com.dornerio.tbapp.models.velviRa

/** One instalment of an EMI plan, as the EMI page's list names it. */
typealias EMIPaymentStructure = Emi.PaymentStructure
