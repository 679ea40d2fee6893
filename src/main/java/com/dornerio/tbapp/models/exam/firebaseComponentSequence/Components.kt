package com.dornerio.tbapp.models.exam.firebaseComponentSequence

import unnamed.SerializedName

/**
 * Holds one component name under the "component" key, as a plain string.
 */
data class Components(
        @SerializedName("component")
        val component:String
)
