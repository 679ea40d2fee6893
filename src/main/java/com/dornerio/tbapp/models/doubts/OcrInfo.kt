package com.dornerio.tbapp.models.doubts

import androidx.annotation.Keep

/**
 * What the server read from an uploaded doubt image. No screen reads its contents: it is only
 * taken from the upload's answer into the doubt that is posted.
 */
@Keep
class OcrInfo
