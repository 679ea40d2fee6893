/*
 * Holds the state of a bottom sheet that lists passes and applies coupon prices to them. Passes
 * arrive through subscribeListEvents into setPassItems, which records them in testPassList, picks
 * selectedPass and publishes listItems. A verified coupon goes through applyCoupon: each pass is
 * re-priced into a new TBPass, the selection is chosen, a CouponDetailsEvent is posted on
 * EventBus, and refreshList rebuilds the rows into updatedItems. removeCoupon and refreshItems
 * instead rebuild the rows through updateListWithCoupon into couponItems. listItems must already
 * hold a list before applyCoupon, refreshList or the find helpers run, because they cast its value
 * to MutableList<Any>.
 */
package pass.bottomsheet

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.libs.DateUtil
import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.coupon.CouponDetailsEvent
import com.dornerio.tbapp.models.velviRa.DynamicCouponList
import com.dornerio.tbapp.models.dashboard.PassHeading
import com.dornerio.tbapp.models.dashboard.PassesTestPassStart
import com.dornerio.tbapp.models.dynamicCoupons.DynamicCouponResponse
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.tbPassBottomSheet.TBPassBottomSheetCoupon
import com.dornerio.tbapp.models.viewType.PassForSelectionInfoCard
import com.dornerio.tbapp.repo.repositories.PassSectionBuilder
import coupon.apply.PassUseCase
import coupon.dynamic.CouponCodeListener
import app.prefs.AppPrefs
import de.greenrobot.event.EventBus
import pass.viewholders.PassCardViewHolder
import java.util.Date
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

class TBPassBottomSheetViewModel(
    val repository: PassSectionBuilder,
    val couponProvider:PassUseCase?
) : ViewModel(), CouponCodeListener {

    /**
     * Set to the last list built by addDynamicCoupons.
     */
    private var dynamicCoupons: DynamicCouponList? = null
    /**
     * Last event posted: applyCoupon sends status 1 and onCouponError sends status 0.
     */
    var couponEvent: CouponDetailsEvent? = null
    /**
     * Set true by applyCouponToPass whenever a pass has an entry in the coupon's data. Only
     * removeCoupon sets it back to false. refreshItems and updateListWithCoupon choose their data
     * by it.
     */
    var isCouponApplied = false
        private set
    /**
     * Reset at the start of every applyCoupon call, so unlike isCouponApplied it reflects only the
     * latest coupon.
     */
    private var anyCouponApplied = false
    /**
     * Set by removeCoupon; nothing in this class sets it back to false.
     */
    var isCouponCleared = false
        private set
    /**
     * Highest rounded percent discount seen by applyCouponToPass, with its pass id below. Neither
     * is reset here, so a later coupon moves the best pass only with a strictly larger discount.
     */
    private var bestDiscount = 0
    private var bestCouponPassId: String = ""


    /**
     * The base rows as loaded. refreshList and updateListWithCoupon read it and publish their
     * results elsewhere; setError may put a Throwable here instead.
     */
    val listItems: MutableLiveData<Any> = MutableLiveData()
    /**
     * Receives the rows from updateListWithCoupon and addDynamicCoupons.
     */
    val couponItems: MutableLiveData<Any> = MutableLiveData()
    private val _isLoading: MutableLiveData<Boolean> = MutableLiveData()
    private val _errorMessage: MutableLiveData<String> = MutableLiveData()
    /**
     * Receives the rows re-priced by refreshList.
     */
    val updatedItems: MutableLiveData<Any> = MutableLiveData()
    val selectedPassLive: MutableLiveData<TBPass> = MutableLiveData()
    var selectedPass: TBPass = TBPass()
        private set
    /**
     * The passes as loaded, without coupon prices; setPassList only appends to it. applyCoupon
     * always prices these originals, never earlier coupon copies.
     */
    private val testPassList: ArrayList<TBPass> = ArrayList()
    var couponCode: String = ""
        private set
    private val _selectedItem: MutableLiveData<Any> = MutableLiveData()
    /**
     * Posted to errorMessageLive by onCouponError and exposed as invalidCouponCode, so observers
     * can tell it apart from notApplicableText.
     */
    private val invalidCoupon = "InvalidCouponCode"
    private val notApplicableText = "Coupon Code is not applicable"

    private val page by lazy { MutableLiveData("passPage") }
    val planDetailsLive: MutableLiveData<PlanDetailsHolder> = MutableLiveData()
    /**
     * Null until a fetchPlanDetails coroutine has completed without an exception.
     */
    val planDetails: PlanDetailsHolder?
        get() = planDetailsLive.value
    val passListLive : MutableLiveData<Any> = MutableLiveData()

    /**
     * Written by loadPasses and applyCoupon and emptied by clearSelection. setPassList uses it to
     * restore the selection after a reload, and applyCouponToPass compares selectedPass against
     * it.
     */
    var selectedPassId = ""

    /**
     * Delivers each pass event on the main thread into passEvent, and ignores errors. passEvent is
     * declared below, but as a property it is set up during construction, before this method can
     * be called.
     */
    fun subscribePassEvents() {
        repository.passEvents()?.subscribeOn(io.reactivex.schedulers.Schedulers.io())?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribe(
                {
                    passEvent.value = it
                }, {
                }
            )
    }

    val passEvent = MutableLiveData<Any>()

    val selectedItem: MutableLiveData<Any>
        get() = _selectedItem
    val invalidCouponCode: String
        get() = invalidCoupon
    val loadingLive: MutableLiveData<Boolean>
        get() = _isLoading
    val errorMessageLive: MutableLiveData<String>
        get() = _errorMessage
    val pageLive: MutableLiveData<String>
        get() = page

    val passIdsText: String
        get() {
            // Joins the loaded pass ids, for example passes "a" and "b" give "a,b".
            val transform = testPassList.joinToString(",") { tbPass -> tbPass._id }
            return if (transform.isBlank()) "" else transform
        }

    /** The coupon sheet's verified code: applied to the passes as applyCoupon does. */
    override fun onCouponApplied(couponCodeResponse: CouponCodeResponse, couponCode: String, context: Context, appliedFrom: String) =
        applyCoupon(couponCodeResponse, couponCode)

    /**
     * Re-prices every loaded pass for the coupon, then chooses the selected pass and rebuilds the
     * list through refreshList.
     */
    fun applyCoupon(couponCodeResponse: CouponCodeResponse, couponCode: String) {
        this.couponCode = couponCode
        // Captures the current selection before the copies replace selectedPass; the best-pass
        // checks compare against it.
        selectedPassId = selectedPass._id
        anyCouponApplied = false
        // A local list that shadows the field: copies are built here while the field keeps the
        // original passes.
        val testPassList: ArrayList<TBPass> = arrayListOf()
        var passHeading: PassHeading? = null
        var testPassForSelectionInfoCard: PassForSelectionInfoCard? = null
        // With empty couponData the loop is skipped, anyCouponApplied stays false and refreshList
        // gets an empty pass list with null heading and card.
        if (couponCodeResponse.couponCodeDetails.couponData.isNotEmpty()) {
            var hasNoCoupon: Boolean = false
            for (item in this.testPassList) {
                // hasNoCoupon becomes true when at least one pass has an entry in the coupon's
                // data, and it gates saving to AppPrefs below.
                if (hasCouponForPass(item._id, couponCodeResponse)) hasNoCoupon = true
                // A null list makes hasCouponForAnyPass return false, so passes without an entry
                // come back with their coupon state cleared.
                testPassList.add(applyCouponToPass(item, couponCodeResponse, couponCode, null))
            }
            val couponAppliedTestPasses: ArrayList<String> = ArrayList()
            val couponAppliedTestPassesIds: ArrayList<String> = ArrayList()
            val couponAppliedTestPassesDuration: ArrayList<Int> = ArrayList()

            for (item in testPassList) {
                if (item.isCouponApplied) {
                    couponAppliedTestPasses.add(item.title)
                    couponAppliedTestPassesIds.add(item._id)
                    couponAppliedTestPassesDuration.add(item.durationInDays)
                }
                // An item is chosen when it is the currently selected pass, or when it is the
                // best-discount pass and the selection either lacks a coupon or changed during
                // this call. More than one item can match; each one posts an event and the last
                // match stays as selectedPass.
                if ((item._id.equals(bestCouponPassId) && (!selectedPass.isCouponApplied || selectedPass._id != selectedPassId)) || item._id == selectedPass._id) {
                    item.shouldShowCouponAppliedAnimation = true
                    item.isSelected = true
                    selectedPass = item
                    // The id, title and duration lists contain only the coupon-applied passes
                    // reached so far in this loop.
                    val couponDetailsEvent = CouponDetailsEvent(couponCode, 1, item, couponAppliedTestPasses,
                            couponAppliedTestPassesIds, couponAppliedTestPassesDuration)
                    EventBus.getDefault().post(couponDetailsEvent)
                    couponEvent = couponDetailsEvent

                } else
                    item.isSelected = false


            }

            // Saves the code and the priced copies only when some pass actually received this
            // coupon.
            if (hasNoCoupon) {
                AppPrefs.setCouponCode(couponCode)
                AppPrefs.setTestPasses(testPassList)
            }

            // The heading and info card are re-priced from the rows in listItems, not from
            // testPassList.
            passHeading = findPassHeading(couponCodeResponse, couponCode, testPassList)
            testPassForSelectionInfoCard = findPassCard(couponCodeResponse, couponCode, testPassList)
        }
        // Passes anyCouponApplied, which applyCouponToPass sets when any pass got this coupon's
        // price.
        // When it is false, refreshList posts the not-applicable message.
        refreshList(testPassList, anyCouponApplied, passHeading, testPassForSelectionInfoCard)
    }

    fun showLoading() {
        _isLoading.value = true
    }

    /** The coupon row's "more offers": like its offers link, it asks the page for the coupon sheet. */
    fun openMoreOffers() = showLoading()

    /**
     * Clears the flag and the stored coupon first, so that getBottomSheetCoupon receives false and
     * the rows are rebuilt from listItems. Those rows hold the prices without the coupon.
     */
    fun removeCoupon() {
        isCouponApplied = false
        couponCode = ""
        val liveData = MutableLiveData<Any>()

        AppPrefs.clearTestPasses()
        AppPrefs.setCouponCode("")

        liveData.value = listItems.value
        isCouponCleared = true

        updateListWithCoupon(selectedPass._id, liveData.value)
        PassCardViewHolder.setShowCouponAnimation(true)
    }


    fun setPassItems(any: List<Any>) {
        // Runs before listItems is set, so selectedPass and passListLive are already up to date
        // when observers of listItems react.
        setPassList(any)
        listItems.value = any
    }

    /**
     * While a coupon is applied the re-priced rows in updatedItems are used; otherwise the base
     * rows are used. In both cases passId becomes the selected pass.
     */
    fun refreshItems(passId: String) {
        val liveData = MutableLiveData<Any>()
        if (isCouponApplied)
            liveData.value = updatedItems.value
        else
            liveData.value = listItems.value
        updateListWithCoupon(passId, liveData.value)
    }

    fun selectItem(item: TBPass) {
        _selectedItem.value = item
    }

    /**
     * Returns null when the rows have no PassHeading. Otherwise it builds a new heading around the
     * coupon-priced testPass of the first heading, and drops testPassStartsFrom.
     */
    private fun findPassHeading(couponCodeResponse: CouponCodeResponse, couponCode: String?, testPassList: ArrayList<TBPass>): PassHeading? =
            (this.listItems.value as MutableList<Any>)
                    .filterIsInstance<PassHeading>()
                    .let { it ->
                        if (it.isEmpty()) {
                            null
                        } else {
                            val testPass = it.first().passesTestPassStart.testPass?.let {
                                applyCouponToPass(it, couponCodeResponse, couponCode, null)
                            }
                            PassHeading(PassesTestPassStart(
                                    testPassStartsFrom = null,
                                    testPass = testPass
                            ))
                        }
                    }


    /**
     * True as soon as any coupon entry id equals any pass id; a null list always gives false.
     */
    private fun hasCouponForAnyPass(couponCodeResponse: CouponCodeResponse, testPassList: ArrayList<TBPass>?): Boolean {
        for (couponData in couponCodeResponse.couponCodeDetails.couponData) {
            if (testPassList != null) {
                for (pass in testPassList) {
                    if (couponData.id.equals(pass._id)) {
                        return true
                    }
                }
            }
        }
        return false
    }

    private fun setError(it: Throwable) {
        listItems.value = it
    }

    /**
     * Builds the tracked module as "TestPassPopup - " plus the title, for example "TestPassPopup -
     * Gold". It stores the pass's own coupon code before publishing the pass.
     */
    fun trackPassClick(clickText: String) {
        selectedPass.clickText = clickText
        selectedPass.module = "TestPassPopup" + " - " + selectedPass.title
        AppPrefs.setCouponCode(selectedPass.couponCode)
        selectedPassLive.value = selectedPass
    }

    private fun setPassList(items: List<Any>) {
        items.forEach {
            if (it is TBPass) {
                testPassList.add(it)
                // When several loaded passes are marked selected, the last one wins.
                if (it.isSelected) {
                    selectedPass = it
                }
            }
        }

        // a previously selected pass that is no longer in the list leaves the list unpublished
        if (selectedPassId.isNotEmpty()) {
            val idSelectedPass = testPassList.firstOrNull { it._id == selectedPassId } ?: return
            selectedPass = idSelectedPass
        }

        passListLive.value = testPassList

    }

    /**
     * Returns the cost of the first coupon entry whose id matches, or defaultCost when there is
     * none.
     */
    fun getCouponCost(passId: String, couponDataList: CouponCodeResponse, defaultCost: Int): Int {
        couponDataList.couponCodeDetails.couponData.forEach {
            if (it.id.equals(passId))
                return it.cost.toInt()
        }
        return defaultCost
    }

    fun hasCouponForPass(passId: String, couponDataList: CouponCodeResponse): Boolean =
            couponDataList.couponCodeDetails.couponData.any { it.id.equals(passId) }

    /**
     * Like findPassHeading, but for the first PassForSelectionInfoCard. Here the passes are passed
     * on, so a card pass without an entry keeps isCouponApplied true when the coupon covers any
     * listed pass.
     */
    private fun findPassCard(couponCodeResponse: CouponCodeResponse, couponCode: String?, testPassList: ArrayList<TBPass>): PassForSelectionInfoCard? =
            listItems.value
                    .let { listItems -> listItems as MutableList<Any> }
                    .filterIsInstance<PassForSelectionInfoCard>()
                    .let {
                        if (it.isEmpty()) {
                            null
                        } else {
                            PassForSelectionInfoCard(applyCouponToPass(it.first().tbPass, couponCodeResponse, couponCode, testPassList), it.first().hasTestPass)
                        }
                    }

    private fun applyCouponToCard(passForSelectionInfoCard: PassForSelectionInfoCard, couponCode: String?): PassForSelectionInfoCard {
        return PassForSelectionInfoCard(copyPass(passForSelectionInfoCard.tbPass, couponCode), passForSelectionInfoCard.hasTestPass)
    }

    /**
     * Copies the fields into a new TBPass instead of changing item, then sets the coupon price or
     * the plain price and the selection flags.
     */
    private fun applyCouponToPass(item: TBPass, couponCodeResponse: CouponCodeResponse, couponCode: String?, testPassList: ArrayList<TBPass>?): TBPass {
        val testPass = TBPass()
        testPass._id = item._id
        testPass.title = item.title
        testPass.type = item.type
        testPass.oldPricePerMonth = item.oldPricePerMonth
        testPass.oldCost = item.oldCost
        testPass.stopEvents = item.stopEvents
        testPass.isRecommended = item.isRecommended
        testPass.durationInDays = item.durationInDays
        testPass.durationDesc = item.durationDesc
        testPass.isCouponApplied = item.isCouponApplied
        testPass.couponAppliedText = item.couponAppliedText
        testPass.testPassOffersMetadata.isOfferAvailable = item.testPassOffersMetadata.isOfferAvailable
        testPass.testPassOffersMetadata.offerDescription = item.testPassOffersMetadata.offerDescription
        testPass.testPassOffersMetadata.offerEndTime = item.testPassOffersMetadata.offerEndTime
        testPass.currentTime = item.currentTime
        testPass.testPassOffersMetadata.claimedText = item.testPassOffersMetadata.claimedText
        testPass.testPassOffersMetadata.offerType = item.testPassOffersMetadata.offerType
        testPass.testPassOffersMetadata.prizeIcon = item.testPassOffersMetadata.prizeIcon
        testPass.testPassOffersMetadata.prizeName = item.testPassOffersMetadata.prizeName
        testPass.testPassOffersMetadata.rules = item.testPassOffersMetadata.rules
        testPass.offers = item.offers
        testPass.offerType = item.offerType
        testPass.testPassOffersMetadata.offerName = item.testPassOffersMetadata.offerName
        testPass.isJuspayTrans = item.isJuspayTrans

        if (hasCouponForPass(item._id, couponCodeResponse)) {
            testPass.cost = getCouponCost(item._id, couponCodeResponse, item.cost)

            // Integer monthly price, for example cost 600 over 90 days gives 600*30/90 = 200.
            // durationInDays must be non-zero, because integer division by zero throws.
            testPass.newPricePerMonth = testPass.cost * 30 / testPass.durationInDays
            testPass.couponAppliedText = couponCodeResponse.couponCodeDetails.couponMetaInfo.couponDesc

            val discountNewPrice = testPass.oldCost
            // Percent saved against oldCost, rounded, for example oldCost 1000 and cost 750 give
            // 25 and "25 % Off".
            val discount = ((discountNewPrice - testPass.cost).toDouble() * 100 / discountNewPrice).roundToInt()
            testPass.testPassOffersMetadata.offerDescription = "$discount % Off"
            testPass.isCouponApplied = true
            testPass.couponCode = couponCode

            //applying discount_type and discount_value in item
            testPass.couponAppliedText = couponCodeResponse.couponCodeDetails.couponMetaInfo.couponDesc
            testPass.discountType = couponCodeResponse.couponCodeDetails.couponMetaInfo.discountType
            // A null discount value is stored as 0.
            testPass.discountValue = couponCodeResponse.couponCodeDetails.couponMetaInfo.discountValue ?: 0L

            anyCouponApplied = true
            isCouponApplied = true

            // Strictly greater, so on equal discounts the pass reached first stays the best.
            if (discount > bestDiscount) {
                bestCouponPassId = item._id
                bestDiscount = discount
            }

        } else {
            testPass.cost = item.cost
            // A pass without its own entry still shows as coupon-applied when a passed list
            // contains any pass the coupon covers. It then keeps the previous newPricePerMonth.
            if (hasCouponForAnyPass(couponCodeResponse, testPassList)) {
                testPass.isCouponApplied = true
            } else {
                testPass.newPricePerMonth = item.newPricePerMonth
                testPass.couponCode = ""
                testPass.isCouponApplied = false
                testPass.couponAppliedText = ""
            }

        }

        if (item._id.equals(selectedPass._id)) {
            testPass.isSelected = true
            this.selectedPass = testPass
        } else {
            testPass.isSelected = false
        }

        // This check overwrites the isSelected set just above. A copy ends selected only as the
        // best-discount pass while the selection lacks a coupon or differs from selectedPassId.
        // Still, selectedPass may have been replaced by the block above.
        if (item._id.equals(bestCouponPassId) && (!selectedPass.isCouponApplied || selectedPass._id != selectedPassId)) {
            testPass.isSelected = true
            this.selectedPass = testPass
        } else {
            testPass.isSelected = false
        }

        return testPass
    }

    /**
     * The plan data, pass ownership and coupon are fetched only when both ids are non-null. If
     * either is null, the list subscription starts instead.
     */
    fun fetchPlanDetails(putProductId: String?, putPitchId: String?) {
        putProductId?.let { putProductId ->
            putPitchId?.let { putPitchId ->
                viewModelScope.launch {
                    try {
                        // Any exception is printed and planDetailsLive keeps its old value.
                        planDetailsLive.value = PlanDetailsHolder(
                                repository.getPlanData(
                                        putProductId, putPitchId
                                ), repository.hasPass(putProductId), couponProvider?.getCoupon(putProductId))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // A non-local return out of fetchPlanDetails. If only putPitchId is null, the
                // inner let yields null and the elvis branch still runs.
                return
            }
        } ?: subscribeListEvents()

    }

    /**
     * Walks the current rows with i, and with k over the new passes. Each TBPass row takes the
     * next new pass in order, so newTestPassList must hold at least as many passes as there are
     * TBPass rows, in the same order.
     */
    fun refreshList(newTestPassList: ArrayList<TBPass>, isCouponApplied: Boolean, passHeading: PassHeading?, testPassForSelectionInfoCard: PassForSelectionInfoCard?) {
        val currentItems = this.listItems.value as MutableList<Any>
        val listItems = currentItems.toMutableList()

        var i = 0
        var k = 0

        // One fresh coupon row from the repository replaces every coupon row, keeping the old
        // row's whiteBackground.
        val passCoupon = repository.getBottomSheetCoupon(isCouponApplied)

        for (item in currentItems) {
            if (item is TBPass) {
                listItems[i] = newTestPassList[k]
                k++
            } else if (item is TBPassBottomSheetCoupon) {
                passCoupon.whiteBackground = item.whiteBackground
                passCoupon.isCouponAppliedOnSelectedPass = isPassCouponApplied(selectedPass._id, newTestPassList)
                listItems[i] = passCoupon
            } else if (item is PassForSelectionInfoCard) {
                // The card and heading rows are replaced only when a re-priced one was found;
                // otherwise the old row stays.
                testPassForSelectionInfoCard?.let { listItems[i] = it }
            } else if (item is PassHeading) {
                passHeading?.let {
                    listItems[i] = it
                }
            } else if (item is DynamicCouponList) {
                for (dynamicCoupon in item.couponList) {
                    // Marks a dynamic coupon as applied exactly when its code equals the current
                    // coupon code.
                    dynamicCoupon.isApplied = couponCode == dynamicCoupon.code
                    listItems[i] = item
                }
            }
            i++
        }

        updatedItems.value = listItems
        _isLoading.value = false

        // The parameter shadows the property, so this shows notApplicableText whenever this coupon
        // reached no pass.
        if (!isCouponApplied) {
            _errorMessage.value = notApplicableText
        }
    }

    /**
     * rebuilds the list with the given pass selected and the coupon state refreshed
     */
    private fun updateListWithCoupon(selectedItemId: String?, listItems: Any?) {
        // With no id the rows are only copied into couponItems, unchanged.
        if (selectedItemId == null) {
            if (listItems != null) {
                couponItems.value = (listItems as MutableList<Any>).toMutableList()
            }
            return
        }
        if (listItems is MutableList<*>) {
            // Built once and used for every coupon row; its flag comes from the selected pass's
            // isCouponApplied in the incoming rows.
            val tbPassBottomSheetCoupon = repository.getBottomSheetCoupon(isCouponApplied)
            tbPassBottomSheetCoupon.isCouponAppliedOnSelectedPass = isPassCouponApplied(selectedItemId, listItems)
            val containerList = (listItems as MutableList<Any>).toMutableList()
            for ((index, item) in listItems.withIndex()) {
                when (item) {
                    is TBPass -> containerList[index] = copyPass(item, selectedItemId)
                    is TBPassBottomSheetCoupon -> containerList[index] = tbPassBottomSheetCoupon
                    is PassForSelectionInfoCard -> containerList[index] = applyCouponToCard(item, selectedItemId)

                    is PassHeading -> containerList[index] = copyPassHeading(item, selectedItemId)
                    is DynamicCouponList -> {
                        item.couponList.forEach {
                            it.isApplied = couponCode == it.code
                            containerList[index] = item
                        }
                    }
                }
            }
            couponItems.value = containerList
        }
    }

    /**
     * When testPassStartsFrom exists, only its pass is copied and testPass becomes null; otherwise
     * only testPass is copied.
     */
    private fun copyPassHeading(item: PassHeading, selectedPassId: String): PassHeading {
        item.passesTestPassStart.testPassStartsFrom?.let { testPassStartsFrom ->
            return PassHeading(PassesTestPassStart(testPassStartsFrom.copy(tbPass = copyPass(testPassStartsFrom.tbPass, selectedPassId), haveTestPass = testPassStartsFrom.haveTestPass), null))
        } ?: run {
            return PassHeading(PassesTestPassStart(null, testPass = item.passesTestPassStart.testPass?.let { copyPass(it, selectedPassId) }))
        }
    }

    /**
     * Returns isCouponApplied of the first TBPass with that id, and false for a null list, an
     * empty list or no match.
     */
    private fun isPassCouponApplied(selectedPassId: String?, listItems: List<*>?): Boolean {
        listItems?.let {
            if (listItems.size > 0)
                listItems.forEach {
                    if (it is TBPass && it._id.equals(selectedPassId))
                        return it.isCouponApplied
                }
        }
        return false
    }

    /** The payment page's pass: forget the chosen one, then load the passes with passId chosen. */
    fun clearSelection() {
        selectedPassId = ""
    }

    fun loadPasses(passId: String) {
        selectedPassId = passId
        subscribeListEvents()
    }

    /**
     * Each emission replaces the pass rows through setPassItems; an error is stored in listItems
     * as a Throwable.
     */
    fun subscribeListEvents() {
        repository.listEvents()?.subscribeOn(io.reactivex.schedulers.Schedulers.io())?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())?.subscribe(
                {
                    setPassItems(it)
                }, {
            setError(it)
        }
        )
    }

    /** copies the pass and marks it selected when its id matches selectedPassId **/
    private fun copyPass(item: TBPass, selectedPassId: String?): TBPass {
        val testPass = TBPass()
        testPass._id = item._id
        testPass.title = item.title
        testPass.type = item.type
        testPass.newPricePerMonth = item.newPricePerMonth
        testPass.cost = item.cost
        testPass.oldCost = item.oldCost
        testPass.isRecommended = item.isRecommended
        testPass.stopEvents = item.stopEvents
        testPass.durationInDays = item.durationInDays
        testPass.durationDesc = item.durationDesc
        testPass.oldPricePerMonth = item.oldPricePerMonth
        testPass.isCouponApplied = item.isCouponApplied
        testPass.couponAppliedText = item.couponAppliedText
        testPass.testPassOffersMetadata.isOfferAvailable = item.testPassOffersMetadata.isOfferAvailable
        testPass.testPassOffersMetadata.offerDescription = item.testPassOffersMetadata.offerDescription
        testPass.testPassOffersMetadata.offerName = item.testPassOffersMetadata.offerName
        testPass.offers = item.offers
        testPass.offerType = item.offerType

        // offerEndTime is copied only when present; otherwise the new TBPass keeps its default.
        if (item.testPassOffersMetadata.offerEndTime != null) {
            testPass.testPassOffersMetadata.offerEndTime = item.testPassOffersMetadata.offerEndTime
        }
        // currentTime is set to the time of copying rather than copied from item.
        testPass.currentTime = DateUtils3.toRFC3339(Date())
        testPass.testPassOffersMetadata.claimedText = item.testPassOffersMetadata.claimedText
        testPass.testPassOffersMetadata.offerType = item.testPassOffersMetadata.offerType
        testPass.testPassOffersMetadata.prizeIcon = item.testPassOffersMetadata.prizeIcon
        testPass.testPassOffersMetadata.prizeName = item.testPassOffersMetadata.prizeName
        testPass.testPassOffersMetadata.rules = item.testPassOffersMetadata.rules
        testPass.couponCode = item.couponCode
        testPass.isJuspayTrans = item.isJuspayTrans

        //applying discount_type and discount_value in item
        testPass.discountType = item.discountType
        testPass.discountValue = item.discountValue

        // With a null id, isSelected keeps the new TBPass's default and selectedPass is not
        // touched.
        if (selectedPassId != null)
            if (item._id == selectedPassId) {
                testPass.isSelected = true
                selectedPass = testPass
            } else
                testPass.isSelected = false

        return testPass
    }


    /**
     * Reports the failed code with only the selected pass in the lists and status 0, then shows
     * invalidCoupon.
     */
    override fun onCouponError(throwable: Throwable, couponCode: String) {
        val couponsArray: ArrayList<String> = arrayListOf(selectedPass.title)
        val couponsIds: ArrayList<String> = arrayListOf(selectedPass._id)
        val couponsDuration: ArrayList<Int> = arrayListOf(selectedPass.durationInDays)
        val couponDetailsEvent = CouponDetailsEvent(couponCode, 0, selectedPass, couponsArray, couponsIds, couponsDuration)
        EventBus.getDefault().post(couponDetailsEvent)
        couponEvent = couponDetailsEvent
        _errorMessage.value = invalidCoupon
    }

    fun addDynamicCoupons(couponData: DynamicCouponResponse) {
        // coupons whose expiry is not a valid date expire 30 minutes from now
        val coupons = couponData.data.coupons.map {
            if (!DateUtils3.isValidDate(it.expiresOn))
                it.expiresOn = DateUtils3.toRFC3339(DateUtil.addMinutesInCurrentDate(30))
            return@map it
        }

        val dynamicCouponList = DynamicCouponList(coupons)
        val listItems = this.listItems.value as MutableList<Any>?
        dynamicCoupons = dynamicCouponList
        listItems?.apply {
            // The list is inserted before the first pass row. If there is no TBPass, the index is
            // -1 and add throws.
            val index = listItems.indexOfFirst {
                it is TBPass
            }
            // This changes the list held by listItems in place, and couponItems is given that same
            // list.
            listItems.add(index, dynamicCouponList)
            couponItems.value = listItems
        }

    }

    fun onKnowMoreBuyPass() {
        // Tracks a click with this fixed text through trackPassClick, which also publishes
        // selectedPass.
        trackPassClick("Know More Buy Pass Cta")
    }

}
