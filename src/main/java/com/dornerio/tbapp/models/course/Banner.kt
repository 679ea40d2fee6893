/*
 * A language-tagged banner value; both fields stay null unless JSON sets them.
 */
package com.dornerio.tbapp.models.course

import com.google.gson.annotations.SerializedName

class Banner {
    @SerializedName("language")
    var language: String? = null

    @SerializedName("value")
    var value: String? = null
}
