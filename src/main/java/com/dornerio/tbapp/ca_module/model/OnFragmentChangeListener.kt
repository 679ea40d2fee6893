package com.dornerio.tbapp.ca_module.model

/**
 * Told when the news screen's page changes to another fragment (the reader stops).
 */
interface OnFragmentChangeListener {
    fun onFragmentChanged()
}
