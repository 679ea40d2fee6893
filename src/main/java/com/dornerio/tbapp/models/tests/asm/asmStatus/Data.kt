package com.dornerio.tbapp.models.tests.asm.asmStatus

import androidx.annotation.Keep
import unnamed.ak

/**
 * isAsm is nullable, so null must be handled apart from false.
 */
@Keep
data class Data(
    @ak.f("isAsm")
    var isAsm: Boolean?
)
