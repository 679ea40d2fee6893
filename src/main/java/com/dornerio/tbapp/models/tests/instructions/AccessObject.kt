/*
 * Wraps a single nullable Access value read from the JSON key "access".
 */
package com.dornerio.tbapp.models.tests.instructions

import androidx.annotation.Keep
import com.dornerio.tbapp.models.tests.asm.Access
import com.google.gson.annotations.SerializedName

@Keep
data class AccessObject(
    @SerializedName("access")
    val access: Access?
)
