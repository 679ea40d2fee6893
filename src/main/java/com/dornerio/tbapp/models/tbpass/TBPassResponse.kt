package com.dornerio.tbapp.models.tbpass

import androidx.annotation.Keep

/**
 * The server's answer with the list of passes. Nothing reads its fields yet.
 */
@Keep
class TBPassResponse
