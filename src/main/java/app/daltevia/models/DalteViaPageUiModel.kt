package app.daltevia.models

/** The view model's name for the page model the use case emits. */
typealias DalteViaPageUiModel = coursedetails.PurchaseInfo2
