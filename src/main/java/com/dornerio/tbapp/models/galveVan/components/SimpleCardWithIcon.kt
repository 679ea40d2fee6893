package com.dornerio.tbapp.models.galveVan.components

/**
 * A card of the study and dashboard lists with a title and subtitle: "default" cards open the
 * daily news, the others open their link (a deeplink).
 */
data class SimpleCardWithIcon(
    val title: String? = null,
    val subTitle: String? = null,
    val type: String? = null,
    val link: String? = null
)
