package com.dornerio.tbapp.models.ixbeVex.videoModule

import androidx.annotation.Keep

/**
 * The livestream token response; no caller reads a field of it yet.
 */
@Keep
class TokenObject
