package com.dornerio.tbapp.models.dashboard

import androidx.annotation.Keep

/**
 * Body of the click event sent when a quick-access button is tapped.
 */
@Keep
class QABEventPostBody
