package com.dornerio.tbapp.models.velviRa

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * The product's "summary" object, carried with the product through a parcel.
 */
@Keep
@Parcelize
class Summary : Parcelable
