package com.dornerio.tbapp.userprofile.edit.models

/** The answer of the profile's partial update (api/v2/students/me/partial). */
typealias UserProfileUpdateResponse = com.dornerio.tbapp.models.events.EventSuccessSimpleGson
