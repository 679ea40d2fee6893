package emimodels

/** The EMI page's total row: what all the plan's instalments come to. */
data class TotalAmountModel(val title: String, val amount: Double)
