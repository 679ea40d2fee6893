package api

/** The select course requests, under the name the course dashboard's instalment request uses. */
typealias TBSelectService = services.PurchaseService
