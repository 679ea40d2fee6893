package com.dornerio.tbapp.models.params

import com.dornerio.tbapp.models.bundles.activities.DoubtBundle

/**
 * Opens one doubt.
 */
class DoubtActivityParams(val doubtBundle: DoubtBundle)
