/*
 * Gson model of a page's content: heading and subheading, SEO data, meta info, child page strings,
 * feature details and sections.
 */
package com.dornerio.tbapp.models.common.pyp

import androidx.annotation.Keep

import com.dornerio.tbapp.models.onboarding.Seo

import com.google.gson.annotations.SerializedName

/**
 * The lists and their elements are both nullable, so callers must skip null entries inside
 * childPages, featureDetails and sections.
 */
@Keep
data class PageProperties(

    @SerializedName("childPages")
    var childPages: List<String?>?,

    @SerializedName("featureDetails")
    var featureDetails: List<FeatureDetail?>?,

    @SerializedName("heading")
    var heading: String?,

    @SerializedName("metaInfo")
    var metaInfo: MetaInfo?,

    @SerializedName("sections")
    var sections: List<Section?>?,

    @SerializedName("seo")
    var seo: Seo?,

    @SerializedName("subHeading")
    var subHeading: String?,
) {
}
