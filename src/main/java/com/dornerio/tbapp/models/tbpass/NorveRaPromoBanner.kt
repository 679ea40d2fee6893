package com.dornerio.tbapp.models.tbpass

/** The super coaching promotion banner of a passes page: its image. */
class NorveRaPromoBanner(val bannerUrl: String)
