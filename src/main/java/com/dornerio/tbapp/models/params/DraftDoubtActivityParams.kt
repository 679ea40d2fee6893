package com.dornerio.tbapp.models.params

import com.dornerio.tbapp.models.bundles.activities.DoubtBundle

/**
 * Opens a doubt that was saved as a draft (the quick solved doubt screen).
 */
class DraftDoubtActivityParams(val doubtBundle: DoubtBundle)
