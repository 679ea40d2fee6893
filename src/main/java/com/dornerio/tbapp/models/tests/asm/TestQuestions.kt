package com.dornerio.tbapp.models.tests.asm

import androidx.annotation.Keep
import unnamed.ak

/**
 * Data resolves to this package's Data, not asmStatus.Data; every field may be null.
 */
@Keep
data class TestQuestions(
    @ak.f("curTime")
    val curTime: String?,
    @ak.f("data")
    val data: Data?,
    @ak.f("message")
    val message: String?,
    @ak.f("success")
    val success: Boolean?
)
