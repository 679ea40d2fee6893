package com.dornerio.tbapp.models

/**
 * Opens the receipt of one transaction (transId).
 */
class TransactionRecieptBundle(val transId: String)
