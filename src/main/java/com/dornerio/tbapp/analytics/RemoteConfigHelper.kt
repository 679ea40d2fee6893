package com.dornerio.tbapp.analytics

/** The remote config reader, under the name most of its callers use. */
typealias RemoteConfigHelper = AnalyticsHelper
