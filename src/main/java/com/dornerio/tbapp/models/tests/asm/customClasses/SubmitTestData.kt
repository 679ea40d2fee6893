package com.dornerio.tbapp.models.tests.asm.customClasses

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * A row of the submit summary: an icon, a label and its value. itemColor "1" marks the time-left
 * row, which shows the running timer.
 */
data class SubmitTestData(
    @DrawableRes val resourceId: Int,
    @StringRes val itemName: Int,
    val itemValue: String,
    val itemColor: String
)
