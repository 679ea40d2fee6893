package com.dornerio.tbapp.models

/** The popups whose showing is reported to the server; RC is the request-a-callback curtain. */
enum class PopupType {
    RC
}
