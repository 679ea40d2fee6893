package com.dornerio.tbapp.models.params

import com.dornerio.tbapp.models.bundles.activities.DoubtBundle

/**
 * Opens the screen where an answer to the doubt in doubtBundle is written.
 */
class AddAnswerActivityParams(val doubtBundle: DoubtBundle)
