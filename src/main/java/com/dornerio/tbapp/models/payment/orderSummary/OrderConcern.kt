package com.dornerio.tbapp.models.payment.orderSummary

/** The row that follows an order whose payment did not succeed; show tells whether it is shown. */
data class OrderConcern(val show: Boolean)
