package com.dornerio.tbapp.models.payment.juspay

/** No status is known for the wallet asked for. */
class WalletNotFoundException(message: String) : Exception(message)
