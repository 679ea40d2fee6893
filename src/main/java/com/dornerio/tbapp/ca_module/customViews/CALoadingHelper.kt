package com.dornerio.tbapp.ca_module.customViews

import android.app.Activity
import channel.Loader

/**
 * The loading state of the current-affairs screen: the loader of the screen that attached last,
 * told when loading starts and ends.
 */
object CALoadingHelper {

    private var loader: Loader? = null

    /** Makes [loader] the screen's loader, starting it when [showLoading] is true. */
    fun attach(activity: Activity, loader: Loader, showLoading: Boolean) {
        this.loader = loader
        if (showLoading) loader.startLoading()
    }

    fun setLoader(activity: Activity, loader: Loader) {
        this.loader = loader
    }

    fun hide() {
        loader?.endLoading(true)
    }
}
