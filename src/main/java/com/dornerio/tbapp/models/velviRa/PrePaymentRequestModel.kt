package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep
import com.google.gson.JsonObject

/** The products of a bulk purchase, as posted before the payment. Its fields are the server's, sent as they are. */
@Keep
class PrePaymentRequestModel(val body: JsonObject = JsonObject())
