package com.dornerio.tbapp.models.common.pyp

import androidx.annotation.Keep

import com.dornerio.tbapp.models.common.Seo

import com.google.gson.annotations.SerializedName as `ak$f`

/**
 * The lists and their elements are both nullable, so callers must handle a null list and also skip
 * null entries inside it.
 */
@Keep
data class PageProperties(

    @`ak$f`("childPages")
    var childPages: List<String?>?,

    @`ak$f`("featureDetails")
    var featureDetails: List<FeatureDetail?>?,

    @`ak$f`("heading")
    var heading: String?,

    @`ak$f`("metaInfo")
    var metaInfo: MetaInfo?,

    @`ak$f`("sections")
    var sections: List<Section?>?,

    @`ak$f`("seo")
    var seo: Seo?,

    @`ak$f`("subHeading")
    var subHeading: String?,
) {
}
