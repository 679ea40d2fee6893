/*
 * Gives this package the short name for coursedetails.PurchaseInfo2.
 */
package app.daltevia.model

typealias PurchaseInfo2 = coursedetails.PurchaseInfo2
