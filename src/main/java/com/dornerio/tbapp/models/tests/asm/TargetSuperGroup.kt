package com.dornerio.tbapp.models.tests.asm

import androidx.annotation.Keep
import unnamed.ak

@Keep
data class TargetSuperGroup(

    @ak.f("_id")
    val id: String?,
    @ak.f("isPrimary")
    val isPrimary: Boolean?,
    @ak.f("title")
    val title: String?
)
