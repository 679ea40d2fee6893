package com.dornerio.tbapp.models.params

import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle

/**
 * Opens an assignment with what its module row holds.
 */
class AssignmentModuleParams {
    lateinit var module: SelvoLiaModuleBundle
}
