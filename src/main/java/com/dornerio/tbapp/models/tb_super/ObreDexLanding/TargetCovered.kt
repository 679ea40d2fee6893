package com.dornerio.tbapp.models.tb_super.ObreDexLanding

import androidx.annotation.Keep

/** An exam a goal covers, as its sheet lists it: the exam's title and logo. */
@Keep
data class TargetCovered(val title: String, val logo: String?)
