/*
 * Loads a course into the checkout view model by parsing a minimal JSON product with Gson and
 * posting it as a Success on errorResultLiveData. It then checks which live data checkProductType
 * fills for premium and non-premium products, and that a coupon lands on the published course.
 */
package checkout

import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.ProductsRepo
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CourseDetailsCheckoutViewModelTest {

    /**
     * Each call builds its own view model and repository, so the premium and plain cases share no
     * state. The flag is written straight into the JSON, for example "isPremium":true.
     */
    private fun loaded(premium: Boolean): CourseDetailsCheckoutViewModel {
        val viewModel = CourseDetailsCheckoutViewModel(ProductsRepo())
        val course = Gson().fromJson(
            """{"data":{"product":{"_id":"p1","titles":"Course","isPremium":$premium}}}""",
            CourseResponse::class.java
        )
        // Setting value directly needs the main thread, which the Robolectric runner's test thread
        // is.
        viewModel.errorResultLiveData.value = RequestResult.Success(course)
        return viewModel
    }

    @Test
    fun aPremiumProductPublishesItsIdAndAnyOtherTheWholeProduct() {
        val premium = loaded(premium = true)
        premium.checkProductType()
        assertEquals("p1", premium.productIdLiveData.value)
        // A premium product fills only the id. The plain case below fills only the product, and in
        // each case the other live data stays null.
        assertNull(premium.productLiveData.value)

        val plain = loaded(premium = false)
        plain.checkProductType()
        assertEquals("p1", plain.productLiveData.value?.id)
        assertNull(plain.productIdLiveData.value)

        // The coupon stays on the loaded course, which is published again.
        plain.setCouponCode("SAVE10")
        assertEquals("SAVE10", plain.courseLiveData.value?.couponCode)
    }
}
