package com.dornerio.tbapp.models.payment.orderSummary

/** A product's share of the order's GST ("distribution" of GstData): the Bundle model of this package. */
typealias Distribution = Bundle
