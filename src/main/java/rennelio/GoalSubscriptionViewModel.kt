/*
 * Loads a goal's plan page and holds its state for Compose and LiveData observers. The page's
 * component sequence is fetched first, and the component ids it contains decide which of the goal
 * detail, top faculty, subscription and renewal header fetches are launched; each fetch writes its
 * own state and falls back to null or an empty list on failure. Subscriptions are kept twice:
 * originalSubscriptions is the baseline, and the displayed list is rebuilt from it when a coupon
 * is applied or restored from it by resetSelection. The selected plan id is written to Compose
 * state and LiveData together.
 */
package rennelio

import android.content.Context
import android.util.Log
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.obredex.landing2.GoalSubscriptionPageRepo
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.coupon.CouponData
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.dynamicCoupons.DynamicCouponResponse
import com.dornerio.tbapp.models.tb_super.PlansKnowMoreDTO
import com.dornerio.tbapp.models.tb_super.faculty.GoalFaculty
import com.dornerio.tbapp.models.tb_super.goalpage.Goal
import com.dornerio.tbapp.models.tb_super.goalpage.GoalRenewalHeader
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscription
import com.dornerio.tbapp.network.RequestResult
import coupon.dynamic.CouponCodeListener
import app.prefs.AppPrefs
import app.events.Event
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import app.ui.ext.SingleLiveEvent

/**
 * An empty goalId makes the init block throw. subIds is sent to the repository as the subscription
 * prefix, and UserCreator switches on cost-ascending plan order and sets sectionVisible.
 */
class GoalSubscriptionViewModel(
    var goalId: String,
    private val subIds: String,
    private val createdBy: CreatorType = CreatorType.SystemCreator
) : ViewModel(), CouponCodeListener {


    sealed class CreatorType {
        object SystemCreator : CreatorType()
        object UserCreator : CreatorType()
    }

    /**
     * Reports Loading, Success or Error for the component sequence request only; the follow-up
     * fetches it starts report through their own state.
     */
    val requestResult: MutableLiveData<RequestResult<Any>> by lazy { MutableLiveData<RequestResult<Any>>() }
    /**
     * Starts as "-1" and keeps that value until selectDefaultSubscription or a caller sets a plan
     * id.
     */
    private val selectedSubscriptionId = mutableStateOf("-1")
    /** The selected plan's id for the payment page, which observes it as LiveData. */
    private val selectedSubscriptionLiveData = MutableLiveData<String>()
    fun getSelectedSubscriptionLiveData(): LiveData<String> = selectedSubscriptionLiveData
    /**
     * Holds the id of the last plan that matched an applied coupon; resetSelection writes "-1"
     * back.
     */
    val selectedCouponId: MutableLiveData<String> = MutableLiveData<String>("-1")
    /**
     * A non-empty value switches selectDefaultSubscription from the recommended-plan rule to the
     * highest-discount rule.
     */
    var appliedCouponCode: String = ""
        private set
    private val refreshEvent = MutableLiveData<Event<Boolean>>()

    private val repository = GoalSubscriptionPageRepo()
    private val renewalHeader = mutableStateOf<GoalRenewalHeader?>(null)
    private val goal = mutableStateOf<Goal?>(null)

    private val rewardWonState = mutableStateOf(false)

    init {
        if (goalId.isEmpty()) {
            throw IllegalArgumentException("Goal Id can't be empty")
        }
    }

    /**
     * Sends a fixed JSON body for the campaign id and stores the repository's Boolean result as
     * the reward flag. On an exception the flag keeps its previous value.
     */
    private fun markRewardWon(couponId: String) {
        viewModelScope.launch {
            try {
                repository.getCgRewardWonState(
                    couponId,
                    "{\"gamePlayedDetails\":{\"gameCampaign\":{\"rewardWon\":1}}}"
                ).apply {
                    setRewardWon(this)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Joins the displayed plan ids with commas, so plans "a" and "b" give "a,b". An empty list
     * gives "".
     */
    fun joinSubscriptionIds(): String {
        var ids = ""
        subscriptions.value.forEach { sub ->
            ids += "${sub.id},"
        }
        return ids.removeSuffix(",")
    }

    val subscriptionTitles: String
        get() {
            return subscriptions.value.joinToString(", ") { prod -> prod.title }
        }
    val isRewardWon
        get() = rewardWonState.value

    fun setRewardWon(it: Boolean) {
        rewardWonState.value = it
    }

    /**
     * Returns the first coupon entry whose id equals the plan id, or null when no entry matches.
     */
    fun findCouponData(goalSubId: String, couponDataList: CouponCodeResponse): CouponData? {
        couponDataList.couponCodeDetails.couponData.forEach { couponData ->
            if (couponData.id == goalSubId) {
                return couponData
            }
        }
        return null
    }

    fun getCreatedBy() = createdBy

    fun getGoal() = goal.value
    fun getCoupons() = coupons.value
    fun getRenewalHeader() = renewalHeader.value


    /**
     * A single plan is always selected, whatever the coupon state. Without a coupon, each
     * recommended plan is selected in turn, so the last recommended one wins. If no plan is
     * recommended, the selection stays as it was.
     */
    private fun selectDefaultSubscription(subs: List<GoalSubscription>) {
        if (subs.size == 1) {
            setSelectedSubscriptionId(subs[0].id)
            return
        }

        if (appliedCouponCode.isEmpty()) {
            subs.forEach {
                if (it.isRecommended) {
                    setSelectedSubscriptionId(it.id)
                }
            }
        } else {
            // With a coupon applied, fall back to the couponed plan with the highest discount percentage
            var maxDiscount = -1
            var couponId = ""
            val list = subs.filter { !it.coupon.isNullOrEmpty() }

            list.forEach { sub ->
                val newCost = sub.oldCost.toDouble()
                val discount = newCost - sub.cost
                // The percentage is (oldCost - cost) * 100 / oldCost, rounded. For example,
                // 1000→800 gives 20 and 500→350 gives 30, so the second plan wins. Because the
                // comparison is strict, the first of two equal percentages is kept.
                val discountInPer = (discount * 100) / sub.oldCost
                if (discountInPer.roundToInt() > maxDiscount) {
                    maxDiscount = discountInPer.roundToInt()
                    couponId = sub.id
                }
            }

            // The current choice is replaced only when it is not one of the couponed plans. If no
            // plan carries a coupon, couponId is still "", and "" is selected.
            if (list.none { it.id == selectedSubscriptionId.value }) {
                setSelectedSubscriptionId(couponId)
            }
        }
    }

    /**
     * On success, stores the goal and starts the reward check only when the goal has a campaign
     * id. An unsuccessful response and an exception both clear the goal to null.
     */
    private fun fetchGoalDetail() {
        viewModelScope.launch {
            try {
                val response = repository.getGoalDetails(goalId)
                if (response.success) {
                    val data = response.data.goal
                    setGoal(data)
                    data.goalProperties?.customerGluCampaign?.id?.let {
                        markRewardWon(it)
                    }
                } else {
                    Log.e("GOAL_SUBSCRIPTION_TAG", response.message ?: "No ERROR msg")
                    setGoal(null)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                setGoal(null)
            }
        }
    }

    /**
     * A failed request leaves the header null, so any earlier header is overwritten.
     */
    private fun fetchRenewalHeader() {
        viewModelScope.launch {
            val header = try {
                repository.getGoalRenewalDetails(goalId)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            setRenewalHeader(header)
        }
    }

    /**
     * Keeps only each faculty's id, with a missing id becoming "". An unsuccessful response or an
     * exception gives an empty list.
     */
    private fun fetchTopFaculties() {
        viewModelScope.launch {
            val faculties = try {
                val response = repository.getTopFaculty(goalId)
                if (response.success) {
                    response.data.faculties.orEmpty().map { GoalFaculty(facultyId = it.id ?: "") }
                } else {
                    Log.e("GOAL_SUBSCRIPTION_TAG", response.message ?: "No ERROR msg")
                    listOf<GoalFaculty>()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                listOf<GoalFaculty>()
            }
            setFaculties(faculties)
        }
    }

    fun isShowEntirePrice() = showEntirePrice

    /**
     * The sequence is fetched for the goalId argument, but the follow-up fetches read the goalId
     * property. Ids that match no case are ignored, and a repeated id only sets its flag again.
     * Each fetch runs in its own coroutine, so Success is posted before they complete. An empty
     * sequence gives Error("Empty List") and starts no fetch.
     */
    fun loadGoalScreenComponents(
        goalId: String,
        payMode: String,
        partners: String,
    ) {
        requestResult.postValue(RequestResult.Loading(""))
        viewModelScope.launch {
            try {
                val result = repository.getPlanPageComponentSequence(goalId)
                if (result.isNotEmpty()) {
                    var shouldDownloadEducatorInfo = false
                    var shouldDownloadGoalSubscription = false
                    var shouldDownloadNorveRa = false
                    var hasSubscriptionInfo = false

                    result.forEach { data ->
                        val component = data.id
                        when (component) {
                            "educator_info" -> shouldDownloadEducatorInfo =
                                true
                            "goal_subscription" -> shouldDownloadGoalSubscription =
                                true
                            "super_pitches",
                            "super_pitch_numbers",
                            "faq" -> shouldDownloadNorveRa =
                                true
                            "subscription_days_left",
                            "expired_info" -> {
                                hasSubscriptionInfo = true
                                // This only ever sets the field to true. The local flag of the
                                // same name is the one that decides whether the renewal header is
                                // fetched.
                                setSubscriptionInfoShown(true)
                            }
                        }
                    }
                    if (shouldDownloadNorveRa) fetchGoalDetail()
                    if (shouldDownloadEducatorInfo) fetchTopFaculties()
                    if (shouldDownloadGoalSubscription) fetchGoalSubscriptions(
                        payMode,
                        partners
                    )
                    if (hasSubscriptionInfo) fetchRenewalHeader()

                    requestResult.postValue(RequestResult.Success(result))
                } else {
                    requestResult.value = RequestResult.Error(Exception("Empty List"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                requestResult.value = RequestResult.Error(e)
            }
        }
    }

    val selectionEvent: MutableLiveData<Event<ViewEvent>> by lazy {
        MutableLiveData<Event<ViewEvent>>()
    }

    /**
     * Holds the discount type and value from the last applied coupon. resetSelection does not
     * clear it.
     */
    private var discountInfo: Pair<String?, Long?>? = Pair(null, null)

    fun findSubscriptionById(id: String) = subscriptions.value.firstOrNull { it -> it.id == id }
    fun getSubscriptions() = subscriptions.value

    fun getDiscountInfo() = discountInfo

    /**
     * The fetched plans with priceDrop and goalTitle filled in. Every coupon pass and every reset
     * starts from this list, so discounts never stack.
     */
    private var originalSubscriptions: List<GoalSubscription> = listOf()
    private var showEntirePrice = false

    val sectionVisible: MutableLiveData<Boolean> by lazy { MutableLiveData(false) }

    /**
     * payMode and partners are passed only when the call comes from loadGoalScreenComponents;
     * otherwise they default to "". A failure empties the displayed list but leaves
     * originalSubscriptions unchanged.
     */
    fun fetchGoalSubscriptions(payMode: String = "", partners: String = "") {
        viewModelScope.launch {
            try {
                val response =
                    repository.getGoalSubscriptions(
                        goalId = goalId,
                        prefix = getSubscriptionIds(),
                        // the repository hands these two on as the API's payMode and partnerIds
                        superSection = payMode,
                        notSuperSection = partners
                    )
                if (response.success) {
                    val data = response.data

                    val subs = if (createdBy is CreatorType.UserCreator) {
                        data.subscriptions.sortedBy { it.cost }
                    } else {
                        data.subscriptions
                    }
                    // priceDrop is oldCost minus cost, so 1000 and 800 give 200. goalTitle comes
                    // from the response's goal meta properties.
                    originalSubscriptions = subs.map {
                        it.copy(priceDrop = it.oldCost - it.cost)
                    }.map {
                        it.copy(goalTitle = data.goalMetaProperties.title)
                    }

                    // The default plan is chosen from the baseline before the displayed list is
                    // set. Selection works by id, so list order does not affect it.
                    selectDefaultSubscription(originalSubscriptions)

                    setShowEntirePrice(data.goalMetaProperties.showEntirePrice)

                    // Built the same way as the baseline but as separate copies, so the displayed
                    // list starts with equal content.
                    setSubscriptions(subs.map {
                        it.copy(priceDrop = it.oldCost - it.cost)
                    }.run {
                        map {
                            it.copy(goalTitle = data.goalMetaProperties.title)
                        }
                    })
                    if (createdBy is CreatorType.UserCreator) {
                        sectionVisible.value = true
                    }
                } else {
                    Log.e("GOAL_SUBSCRIPTION_TAG", response.message ?: "No ERROR msg")
                    setSubscriptions(emptyList())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                setSubscriptions(emptyList())
            }
        }
    }

    fun getFaculties() = faculties.value
    /**
     * A SingleLiveEvent holding the plan details that setPlansKnowMore pushes.
     */
    private val plansKnowMore = SingleLiveEvent<PlansKnowMoreDTO>()
    private var hasSubscriptionInfo = false
    private val showPlanLoader = MutableLiveData(false)
    val showPlanLoaderLiveData: LiveData<Boolean> = showPlanLoader

    fun getPlansKnowMore() = plansKnowMore
    fun isSubscriptionInfoShown() = hasSubscriptionInfo
    fun getSelectedSubscriptionId() = selectedSubscriptionId.value
    fun getRefreshEvent() = refreshEvent
    fun getSubscriptionIds() = subIds
    fun getScreenState() = screenState.value

    val isSelectedSubscriptionFree: Boolean
        get() = isSubscriptionFree(selectedSubscriptionId.value)


    /**
     * An id that matches no displayed plan, including "-1", gives false. Only a matched plan with
     * cost 0 gives true.
     */
    fun isSubscriptionFree(subscriptionId: String): Boolean {
        val subscription = subscriptions.value.find { it.id == subscriptionId }
        return subscription != null && subscription.cost == 0
    }

    /**
     * Property initializers run in declaration order, so the init block and the initializers above
     * must not read these four states. Methods can read them because they run after construction.
     */
    private val coupons = mutableStateOf<List<Coupon>>(ArrayList())
    private val faculties = mutableStateOf<List<GoalFaculty>>(ArrayList())
    private val subscriptions = mutableStateOf<List<GoalSubscription>>(ArrayList())
    private val screenState = mutableStateOf<SelectionState>(SelectionState.DefaultState)

    /**
     * screenState starts as DefaultState; this class only reads it, through getScreenState.
     */
    sealed class SelectionState {
        object DefaultState : SelectionState()
        object AlternateState : SelectionState()
    }

    sealed class ViewEvent {
        class TextEvent protected constructor() : ViewEvent() {
            val text: String? = null
        }

        /**
         * Wraps a chosen plan so it can be sent through selectionEvent.
         */
        class SelectedSubscription(private val goalSubscription: GoalSubscription) : ViewEvent() {
            val selectedSubscription: GoalSubscription
                get() = goalSubscription
        }
    }

    fun triggerRefresh() {
        refreshEvent.value = Event(true)
    }

    /**
     * Restores the baseline plans and clears the coupon code and coupon id. The selected plan and
     * discountInfo keep their values.
     */
    fun resetSelection() {
        appliedCouponCode = ""
        setSubscriptions(originalSubscriptions)
        selectedCouponId.value = "-1"
    }

    fun setPlansKnowMore(plansKnowMoreDto: PlansKnowMoreDTO) {
        plansKnowMore.value = plansKnowMoreDto
    }

    /**
     * Records the goal as the user's active goal. An error is only printed.
     */
    fun postSelectedGoal(goalId: String) {
        viewModelScope.launch {
            try {
                repository.postSelectedGoal(
                    goalId,
                    "currentActiveGoal"
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Sends the goal id together with the mobile number stored in AppPrefs. An error is only
     * printed.
     */
    fun postSuperFaqClicked() {
        viewModelScope.launch {
            try {
                repository.postFAQClickedLeadAPI(
                    goalId, AppPrefs.getMobile()
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Does nothing when the response has no coupon entries. Otherwise it rebuilds every baseline
     * plan: a plan with matching coupon data gets the coupon's cost, oldCost and texts, and a plan
     * without a match is copied unchanged.
     */
    override fun onCouponApplied(
        couponCodeResponse: CouponCodeResponse,
        couponCode: String,
        context: Context,
        screen: String
    ) {

        val couponData = mutableListOf<GoalSubscription>()

        if (
            couponCodeResponse.couponCodeDetails.couponData != null &&
            couponCodeResponse.couponCodeDetails.couponData.isNotEmpty()
        ) {
            var subId = ""
            originalSubscriptions.forEach { sub ->
                val pairedCouponData = findCouponData(sub.id, couponCodeResponse)
                if (pairedCouponData != null) {
                    val finalPrice: Int = pairedCouponData.cost
                    val value = couponCodeResponse.couponCodeDetails.couponMetaInfo.couponDesc
                    val discountType =
                        couponCodeResponse.couponCodeDetails.couponMetaInfo.discountType
                    val discountValue =
                        couponCodeResponse.couponCodeDetails.couponMetaInfo.discountValue
                    // The saving shown for a plan is originalCost minus the couponed cost, so 1200
                    // and 900 give 300. When originalCost is null, 0 is stored.
                    val applied =
                        (if (pairedCouponData.originalCost != null) pairedCouponData.originalCost - pairedCouponData.cost else null)
                    val oldPrice: Int = pairedCouponData.oldCost
                    // After the loop this holds the last matching plan id. If no plan matched, it
                    // stays "" and appliedCouponCode keeps its previous value.
                    subId = sub.id

                    couponData.add(
                        sub.copy(
                            cost = finalPrice.toInt(),
                            couponApplied = true,
                            coupon = couponCode,
                            discountedMoney = applied ?: 0,
                            oldCost = oldPrice.toInt(),
                            discountType = discountType,
                            discountValue = discountValue,
                            couponAppliedText = value,
                        )
                    )

                    discountInfo = Pair(
                        couponCodeResponse.couponCodeDetails.couponMetaInfo.discountType,
                        couponCodeResponse.couponCodeDetails.couponMetaInfo.discountValue
                    )
                    appliedCouponCode = couponCode

                } else {
                    couponData.add(sub)
                }
            }

            // The default plan is picked before the sort; because selection is by id, the sort
            // does not change the chosen plan.
            selectDefaultSubscription(couponData)

            if (createdBy is CreatorType.UserCreator && couponData.size > 1) {
                couponData.sortBy { it.cost }
            }

            setSubscriptions(couponData)

            // postValue delivers the id to observers later, after the displayed list has already
            // been set.
            selectedCouponId.postValue(subId)
            selectCoupon(couponCode)
        }
    }

    override fun onCouponError(throwable: Throwable, couponCode: String) {

    }

    fun setGoal(g: Goal?) {
        this.goal.value = g
    }

    fun setCoupons(coupons: List<Coupon>) {
        this.coupons.value = coupons
    }

    fun setRenewalHeader(header: GoalRenewalHeader?) {
        this.renewalHeader.value = header
    }

    fun setShowEntirePrice(value: Boolean) {
        showEntirePrice = value
    }

    fun setSubscriptions(subs: List<GoalSubscription>) {
        this.subscriptions.value = subs
    }

    fun setDiscountInfo(info: Pair<String?, Long?>?) {
        this.discountInfo = info
    }

    fun setSubscriptionInfoShown(it: Boolean) {
        hasSubscriptionInfo = it
    }

    /**
     * Compose state changes immediately, while the LiveData copy reaches observers only after
     * postValue is dispatched.
     */
    fun setSelectedSubscriptionId(subscriptionId: String) {
        selectedSubscriptionId.value = subscriptionId
        selectedSubscriptionLiveData.postValue(subscriptionId)
    }

    fun setShowPlanLoader(shown: Boolean) {
        showPlanLoader.value = shown
    }

    fun setCouponsFromResponse(data: DynamicCouponResponse) {
        this.setCoupons(data.data.coupons)
    }

    fun setFaculties(faculties: List<GoalFaculty>) {
        this.faculties.value = faculties
    }

    /**
     * Moves the coupon with this code to the front of the list. If that coupon is already first,
     * or no coupon has this code, the list is left unchanged.
     */
    fun selectCoupon(couponCode: String) {
        val coupons = getCoupons().toMutableList()
        val first = coupons.firstOrNull()
        if (first != null && first.code == couponCode) return
        val appliedCoupon = coupons.find { it.code == couponCode }
        if (appliedCoupon != null) {
            coupons.remove(appliedCoupon)
            coupons.add(0, appliedCoupon)
            setCoupons(coupons)
        }
    }

    companion object
}
