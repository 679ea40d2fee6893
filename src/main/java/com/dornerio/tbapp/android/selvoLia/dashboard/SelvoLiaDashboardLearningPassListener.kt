package com.dornerio.tbapp.android.selvoLia.dashboard

/**
 * Told when the learning pass card of the dashboard is clicked.
 */
interface SelvoLiaDashboardLearningPassListener {
    fun onLearningPassClickListener()
}
