package com.dornerio.tbapp.models.payment.juspay

/** The server did not create the product order. */
class ProductOrderFailedException(message: String) : Exception(message)
