package com.dornerio.tbapp.models.bundles

/**
 * Opens the passes screen through the payment or study channel; from is the screen it was opened
 * from.
 */
class PassesActivityBundle(val from: String)
