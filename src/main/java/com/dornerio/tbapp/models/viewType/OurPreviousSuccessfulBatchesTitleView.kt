package com.dornerio.tbapp.models.viewType

import androidx.annotation.StringRes

/** The title row above the previous successful batches. */
data class OurPreviousSuccessfulBatchesTitleView(@StringRes val title: Int)
