package com.dornerio.tbapp.models.tests.asm.asmStatus

import androidx.annotation.Keep
import unnamed.ak

/**
 * Data resolves to asmStatus.Data; fields are var and may be reassigned.
 */
@Keep
data class GetASMStatusResponse(
    @ak.f("curTime")
    var curTime: String?,
    @ak.f("data")
    var data: Data?,
    @ak.f("message")
    var message: String?,
    @ak.f("success")
    var success: Boolean?
)
