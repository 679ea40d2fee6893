/*
 * Holds one logo URL per theme, with Gson filling each field from the JSON key darkTheme or
 * lightTheme.
 */
package com.dornerio.tbapp.models.dashboard.qab

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class QABLogoData (@SerializedName("darkTheme")
                        var darkThemeLogoUrl: String,
                        @SerializedName("lightTheme")
                        var lightThemeLogoUrl: String
)
