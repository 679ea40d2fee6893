/*
 * Declares sixteen callbacks by which a screen selling passes learns of purchase taps and
 * dismissals, loading spans, selected tests, products and bundles, and changes of pass status. An
 * implementer must supply every one.
 */
package passactions

import callbacks.Callback
import com.dornerio.tbapp.models.misc.MyTests
import com.dornerio.tbapp.models.misc.ProductBundle
import com.dornerio.tbapp.models.misc.Test
import com.dornerio.tbapp.models.misc.TestSpecificExam
import passcallbacks.PassCallback

/** What a screen that sells passes hears from its pass parts. */
interface PassActionListener {
    fun onPurchaseClicked()
    fun onPurchaseDismissed()
    fun onUpgradablePassChecked(z: Boolean)
    fun onTitleReceived(title: String)
    fun onHeaderTitleReceived(title: String)
    fun onProductBundleSelected(bundle: ProductBundle, purchaseCallback: PassCallback)
    fun onApplicationNumberInfo(info: MyTests.ApplicationNumberInfo, prevProductId: String, showToolTips: Boolean, activeProducts: MyTests, passCallback: PassCallback, test: Test)
    /**
     * onLoadingStarted and onLoadingFinished bracket work: PassComponents calls them around each
     * onPassStatusChanged report.
     */
    fun onLoadingStarted()
    fun onLoadingFinished()
    fun onTestSelected(test: Test)
    fun onProductIdReceived(id: String)
    fun onProductsLoaded(products: LinkedHashMap<String, ArrayList<ProductBundle>>, tabsWiseTestSpecificExamMap: HashMap<String, TestSpecificExam>, passData: PassData)
    /**
     * Every argument may be null here, so an implementer must check each one before use.
     */
    fun onTestSeriesSelected(testSeriesId: String?, testServiesAccessible: Boolean, examSelected: String?, productName: String?, test: Test?)
    fun onProductNameReceived(productName: String?)
    fun onPassStatusChanged(e: PassStatus)
    fun requestPermission(callback: Callback<Boolean?, Any?>)
}
