package com.dornerio.tbapp.android.selvoLia.dashboard

import app.basecourse.ui.ModuleItemDiffCallback

/** The course dashboards' name for the module rows' diff: a module card is matched by its module id. */
typealias SelvoLiaDashboardDiffCallback = ModuleItemDiffCallback
