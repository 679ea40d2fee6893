/*
 * Models one child page as parsed from JSON: heading, subheading, description, FAQ list with its
 * title, table of contents, metadata, target and parent page links, and archived and new flags.
 */
package com.dornerio.tbapp.models.ralneRa.childInfo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The JSON key _id is read into id, and the creation, update and last-updated times stay plain
 * strings that are never parsed here.
 */
@Keep
data class ChildPage(
    @SerializedName("createdOn") val createdOn: String,
    @SerializedName("description") val description: Description,
    @SerializedName("epid") val epid: String,
    @SerializedName("faq") val faq: List<Faq>,
    @SerializedName("faqTitle") val faqTitle: String,
    @SerializedName("heading") val heading: String,
    @SerializedName("_id") val id: String,
    @SerializedName("isArchived") val isArchived: Boolean,
    @SerializedName("isNew") val isNew: Boolean,
    @SerializedName("lastUpdated") val lastUpdated: String,
    @SerializedName("meta") val meta: Meta,
    @SerializedName("og") val og: Og,
    @SerializedName("parentPageUrl") val parentPageUrl: String,
    @SerializedName("subHeading") val subHeading: String,
    @SerializedName("targetId") val targetId: String,
    @SerializedName("toc") val toc: String,
    @SerializedName("type") val type: String,
    @SerializedName("updatedOn") val updatedOn: String,
    @SerializedName("url") val url: String
)
