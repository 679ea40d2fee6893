package com.dornerio.tbapp.models.pyppdf

import androidx.annotation.Keep

/**
 * The data block of a previous-year paper PDF's promotion link.
 */
@Keep
class PypPdfEntityDeeplink
