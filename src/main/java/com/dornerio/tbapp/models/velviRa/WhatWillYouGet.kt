package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep

/**
 * One entry of the "whatWillYouGet" list of a class's info.
 */
@Keep
class WhatWillYouGet
