package com.dornerio.tbapp.android.home.dashboard

import androidx.fragment.app.Fragment

/** The home dashboard; blog screens name its sections. */
class DashboardFragment : Fragment() {
    enum class Section
}
