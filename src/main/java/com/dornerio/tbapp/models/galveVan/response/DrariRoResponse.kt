package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep

/**
 * Answer of a study-tab request; no built code reads its fields yet.
 */
@Keep
class DrariRoResponse
