package com.dornerio.tbapp.network

/** The notes tab's name for RetrofitErrorHelper. */
typealias HttpErrorUtils = RetrofitErrorHelper
