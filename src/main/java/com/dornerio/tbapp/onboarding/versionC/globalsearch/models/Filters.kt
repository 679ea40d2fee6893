package com.dornerio.tbapp.onboarding.versionC.globalsearch.models

import androidx.annotation.Keep

/**
 * The search answer's "filters" block. No caller reads a filter, so none of its keys are mapped:
 * Gson skips them.
 */
@Keep
class Filters
