package com.dornerio.tbapp.models

/**
 * The popups whose showing is reported to the server: RC is the request-a-callback curtain, DC the
 * coupon (discount) curtain.
 */
enum class PopupType {
    RC,
    DC
}
