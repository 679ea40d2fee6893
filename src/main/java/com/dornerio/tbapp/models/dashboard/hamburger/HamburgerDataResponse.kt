package com.dornerio.tbapp.models.dashboard.hamburger

import androidx.annotation.Keep

/**
 * The answer of the hamburger menu endpoint, handed on to the dashboard as it came.
 */
@Keep
class HamburgerDataResponse
