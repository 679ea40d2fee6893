package com.dornerio.tbapp.models.masterclassmodule.promotion

import androidx.annotation.Keep

/** The class's promotion switch in the realtime database: show the promotion or not, after wt seconds. */
@Keep
data class MasterclassPromotion(var showPromo: Boolean? = null, var wt: Int? = null)
