package com.dornerio.tbapp.models.common.appLinks

import androidx.annotation.Keep

/**
 * One slug whose ids are asked for from the common ids endpoint.
 */
@Keep
class GetIDsFromSlugBody
