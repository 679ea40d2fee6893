/*
 * Checks that ProductBundle.toCartProduct keeps the bundle id and title and splits the items by
 * type. Only tests and products not yet purchased go into the cart.
 */
package com.dornerio.tbapp.models.misc

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test as JUnitTest

/**
 * JUnit's Test is imported as JUnitTest so that Test in this file refers to the model type whose
 * type constants are used below.
 */
class ProductBundleTest {

    private fun item(id: String, type: String, purchased: Boolean = false) =
        ProductInside().apply { this.id = id; this.type = type; this.purchased = purchased }

    @JUnitTest
    fun theCartGetsOnlyTheTestsAndProductsStillToBuy() {
        val bundle = ProductBundle().apply {
            _id = "b1"; type = ProductBundle.TYPE_COMBO; title = "Combo"; cost = 499
            // t2 is dropped because it is purchased. x1 has the type "video", which belongs to
            // neither list, so it is dropped too.
            items = arrayOf(
                item("t1", Test.TYPE_TEST),
                item("t2", Test.TYPE_TEST, purchased = true),
                item("p1", Test.TYPE_PRODUCT),
                item("x1", "video")
            )
        }

        val cart = bundle.toCartProduct()

        assertEquals("b1", cart.pid)
        assertEquals("Combo", cart.title)
        assertArrayEquals(arrayOf("t1"), cart.tests)
        assertArrayEquals(arrayOf("p1"), cart.products)
    }
}
