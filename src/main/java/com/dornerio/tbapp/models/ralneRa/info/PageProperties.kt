/*
 * Page content parsed by Gson: heading and subheading, FAQ entries with their title, feature
 * details, sections, SEO data and child page references.
 */
package com.dornerio.tbapp.models.ralneRa.info

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Here childPages is a list of plain strings, unlike the ChildPage objects in
 * ExamUpdateAndInfoData, and infoChildPageMapping is read from a JSON object of string keys and
 * values.
 */
@Keep
data class PageProperties(
    @SerializedName("childPages")
    val childPages: List<String>,
    @SerializedName("faq")
    val faq: List<Faq>,
    @SerializedName("faqTitle")
    val faqTitle: String,
    @SerializedName("featureDetails")
    val featureDetails: List<FeatureDetail>,
    @SerializedName("heading")
    val heading: String,
    @SerializedName("sections")
    val sections: List<Section>,
    @SerializedName("seo")
    val seo: Seo,
    @SerializedName("subHeading")
    val subHeading: String,
    @SerializedName("infoChildPageMapping")
    val infoChildPageMapping: HashMap<String,String>
)
