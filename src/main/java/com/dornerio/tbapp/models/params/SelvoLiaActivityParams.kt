package com.dornerio.tbapp.models.params

/**
 * Opens a purchased course's dashboard (the course's id and title), set field by field.
 */
class SelvoLiaActivityParams {
    var productId: String = ""
    var productTitle: String = ""
}
