package com.dornerio.tbapp.models

/**
 * A banner's deep link, opened through the app's navigation when the banner is tapped.
 */
class SelectBannerDeeplinkBundle(val deferredDeeplink: String)
