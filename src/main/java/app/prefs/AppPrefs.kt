/*
 * Keeps the app's settings, session tokens, the signed-in student and many UI flags and counters
 * in one private SharedPreferences file, behind static accessors that Java can call. Every
 * accessor goes through the private helpers below, which read with a fallback ("" for strings,
 * false, 0, 0L, an empty set) and write with apply(). apply() updates the in-memory values at once
 * and writes to disk in the background. Object values are kept as JSON strings through the shared
 * Gson instance and parsed again on each read, so a returned object is a fresh copy that is not
 * written back unless it is passed to a setter. saveStudent spreads the student's fields over
 * separate keys, while the pass and goal checks parse the stored student JSON. init has to run
 * before any accessor is used.
 */
package app.prefs

import com.dornerio.tbapp.models.passes.TBPass
import android.content.Context
import android.content.SharedPreferences
import com.dornerio.tbapp.models.misc.SharedPrefDalteViaPageVisitedCountData
import com.dornerio.tbapp.models.misc.SharedPrefSuperPeltedorCountData
import com.dornerio.tbapp.models.misc.SharedPrefSuperCouponPopupShownData
import com.dornerio.tbapp.models.misc.SharedPrefSuperRequestCallbackPopupShownData
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.models.misc.TargetInfo
import com.dornerio.tbapp.models.misc.TargetSuperGroupInfo
import com.appsamurai.peltedor.DaldeLia
import com.dornerio.tbapp.models.misc.UIComponent
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.GoalLandingVersionToShowData
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubData
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscription
import com.google.gson.reflect.TypeToken
import instances.GSONInstance
import java.util.Date

/**
 * The app's stored settings and user data, kept in one SharedPreferences file. Each value is kept
 * under the name its getter and setter give (getUserId/setUserId: "userId"). init must run first;
 * PrefsInitializer does it when the application starts.
 */
object AppPrefs {
    /**
     * Name of the preferences file. Changing it points every accessor at a different file, which
     * starts out empty.
     */
    const val PREFS_NAME = "app_prefs"
    /**
     * Set only by init. Calling any accessor before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var prefs: SharedPreferences

    /**
     * The application context is used so that a Context passed in from an Activity is not kept
     * alive by this object.
     */
    @JvmStatic
    fun init(context: Context) {
        // Android returns the same SharedPreferences instance for the same name within a process,
        // so calling init again still reads and writes the same data.
        prefs = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    /**
     * A missing key and a removed one both read as "". For example, setEmail(null) followed by
     * getEmail() gives "".
     */
    private fun str(key: String): String = prefs.getString(key, "") ?: ""
    /**
     * Unlike str, this keeps "missing" (null) apart from an empty value. getSelectedExam(default)
     * and the JSON getters depend on that difference.
     */
    private fun strOrNull(key: String): String? = prefs.getString(key, null)
    /**
     * Writing a null value removes the key. That is why every setter here that takes a String?
     * doubles as a clear.
     */
    private fun putStr(key: String, value: String?) = prefs.edit().putString(key, value).apply()
    private fun bool(key: String, def: Boolean = false): Boolean = prefs.getBoolean(key, def)
    private fun putBool(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
    private fun int(key: String, def: Int = 0): Int = prefs.getInt(key, def)
    private fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()
    /**
     * A 0 result means the value was never recorded. The timestamp checks further down rely on 0
     * meaning "never".
     */
    private fun long(key: String): Long = prefs.getLong(key, 0L)
    private fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()
    /**
     * The set returned by getStringSet must not be modified, so it is copied into a HashSet that
     * callers may change freely. Those changes are only saved if the set is passed back through a
     * setter.
     */
    private fun strings(key: String): MutableSet<String> = HashSet(prefs.getStringSet(key, emptySet()) ?: emptySet())
    /**
     * The value is copied into a HashSet, so a List given here loses its order and its duplicate
     * entries. A null value removes the key.
     */
    private fun putSet(key: String, value: Collection<String>?) =
        prefs.edit().putStringSet(key, value?.toHashSet()).apply()
    /**
     * Reads the counter, adds one, stores it and returns the new value. On a fresh store the first
     * call returns 1.
     */
    private fun increment(key: String): Int = (int(key) + 1).also { putInt(key, it) }

    /** The goal whose doubt was posted last (JSON), so its doubts open on it. */
    @JvmStatic
    fun setDoubtGoalBundle(bundle: com.dornerio.tbapp.models.bundles.activities.DoubtGoalBundle?) =
        putStr("doubtGoalBundle", bundle?.let { GSONInstance.getInstance().toJson(it) })

    /** True the first time only: whether the free course's feature animation is still to be shown. */
    @JvmStatic
    fun consumeFreeSollaLor(): Boolean {
        val shown = bool("freeSollaLorShown")
        // The flag is written before returning. Because apply() updates memory at once, a second
        // call in the same process already reads true and returns false.
        if (!shown) putBool("freeSollaLorShown", true)
        return !shown
    }

    /** The ids of the items the student saved. */
    @JvmStatic fun getSavedItemIds(): Set<String> = strings("savedItemIds")
    /** The key the current exam's id is kept under. */
    @JvmStatic fun getCurrentKey(): String = "currentExamId"
    /**
     * Writes under whatever key the caller passes. getCurrentKey supplies "currentExamId".
     */
    @JvmStatic fun putExamId(key: String, examId: String?) = putStr(key, examId)

    // User
    @JvmStatic fun getUserId(): String = str("userId")
    /**
     * A null id removes the key, after which getUserId and getStudentId both return "".
     */
    @JvmStatic fun setUserId(value: String?) = putStr("userId", value)
    /**
     * A property called userId would get the JVM getter getUserId, which clashes with the function
     * above. Its getter is therefore renamed userIdValue. The other properties in this object
     * follow the same pattern.
     */
    @get:JvmName("userIdValue") val userId: String get() = getUserId()
    /**
     * The student id is not stored separately; it is the value under "userId".
     */
    @JvmStatic fun getStudentId(): String = getUserId()
    /** The device a chat message is sent from: maker, model and Android version. */
    @JvmStatic fun getDeviceInfo(): String =
        "${android.os.Build.MANUFACTURER} ${android.os.Build.MODEL}, Android ${android.os.Build.VERSION.RELEASE}"
    /** The signed-in student as last saved (JSON), with its id, name, birth date, picture, email and mobile (and whether it is verified) and its referral code kept too. */
    @JvmStatic
    fun saveStudent(student: Student?) {
        // A null student removes the JSON but leaves the separately stored fields (id, name, email
        // and so on) untouched.
        putStr("student", student?.let { GSONInstance.getInstance().toJson(it) })
        if (student != null) {
            // Each field goes through its own setter, so a null field on the student removes that
            // key instead of keeping the old value.
            setUserId(student._id)
            setName(student.name)
            setDob(student.dob)
            setDpUrl(student.image)
            setEmail(student.email)
            setMobile(student.mobile)
            // mobileVerified is stored as a String. isMobileVerified counts any non-empty value as
            // verified.
            setMobileVerified(student.mobileVerified)
            // The referral id is only written when the student has one, so an earlier myReferralId
            // stays in place otherwise.
            student.referral?.id?.let { setMyReferralId(it) }
        }
    }

    /** The saved student; an empty one before any was saved. */
    @JvmStatic
    fun getStudent(): Student =
        strOrNull("student")?.let { GSONInstance.getInstance().fromJson(it, Student::class.java) } ?: Student()

    /** The exam's name as the saved student's enrolments give it; "" for an exam not among them. */
    @JvmStatic
    fun getExamName(examId: String): String =
        getStudent().enrollments?.firstOrNull { it?.course?.id == examId }?.course?.title ?: ""

    /** How often the request-callback popup was shown, per goal; empty before any was counted. */
    @JvmStatic
    fun getSuperRequestCallbackPopupShownData(): MutableList<SharedPrefSuperRequestCallbackPopupShownData>? =
        strOrNull("superRequestCallbackPopupShownData")?.let {
            // The TypeToken keeps the element type, which a plain List class would lose. The elvis
            // below also covers stored text that Gson parses to null, so this getter never returns
            // null.
            GSONInstance.getInstance().fromJson<MutableList<SharedPrefSuperRequestCallbackPopupShownData>>(
                it, object : TypeToken<MutableList<SharedPrefSuperRequestCallbackPopupShownData>>() {}.type
            )
        } ?: mutableListOf()

    /** The landing page version stored per goal; null before any was stored. */
    @JvmStatic
    fun getGoalLandingVersionToShowData(): List<GoalLandingVersionToShowData>? =
        strOrNull("goalLandingVersionToShowData")?.let {
            // This getter has no fallback, so it returns null when the key is missing.
            GSONInstance.getInstance().fromJson<List<GoalLandingVersionToShowData>>(
                it, object : TypeToken<List<GoalLandingVersionToShowData>>() {}.type
            )
        }

    /** How often the coupon curtain was shown, per goal; null before any was counted. */
    @JvmStatic
    fun getSuperCouponPopupShownData(): MutableList<SharedPrefSuperCouponPopupShownData>? =
        strOrNull("superCouponPopupShownData")?.let {
            // Returns null until setSuperCouponPopupShownData has stored a list.
            GSONInstance.getInstance().fromJson<MutableList<SharedPrefSuperCouponPopupShownData>>(
                it, object : TypeToken<MutableList<SharedPrefSuperCouponPopupShownData>>() {}.type
            )
        }

    /**
     * Passing null removes the key, so getSuperCouponPopupShownData goes back to returning null.
     */
    @JvmStatic
    fun setSuperCouponPopupShownData(value: List<SharedPrefSuperCouponPopupShownData>?) =
        putStr("superCouponPopupShownData", value?.let { GSONInstance.getInstance().toJson(it) })

    /**
     * Passing null removes the key. The matching getter then returns an empty list rather than
     * null.
     */
    @JvmStatic
    fun setSuperRequestCallbackPopupShownData(value: List<SharedPrefSuperRequestCallbackPopupShownData>?) =
        putStr("superRequestCallbackPopupShownData", value?.let { GSONInstance.getInstance().toJson(it) })

    /**
     * Parses the JSON again on each access. Changes to the returned list are not saved unless it
     * is passed to setSuperRequestCallbackPopupShownData.
     */
    @get:JvmName("superRequestCallbackPopupShownDataValue")
    val superRequestCallbackPopupShownData: MutableList<SharedPrefSuperRequestCallbackPopupShownData>?
        get() = getSuperRequestCallbackPopupShownData()
    @JvmStatic fun getName(): String = str("name")
    @JvmStatic fun setName(value: String?) = putStr("name", value)
    @get:JvmName("nameValue") val name: String get() = getName()
    @JvmStatic fun getEmail(): String = str("email")
    @JvmStatic fun setEmail(value: String?) = putStr("email", value)
    @get:JvmName("emailValue") val email: String get() = getEmail()
    @JvmStatic fun getMobile(): String = str("mobile")
    @JvmStatic fun setMobile(value: String?) = putStr("mobile", value)
    @get:JvmName("mobileValue") val mobile: String get() = getMobile()
    /**
     * Null when never set, whereas getVerifiedMobileNumber reads the same key with "" as its
     * fallback.
     */
    @JvmStatic fun getMobileVerified(): String? = strOrNull("mobileVerified")
    @JvmStatic fun setMobileVerified(value: String?) = putStr("mobileVerified", value)
    @JvmStatic fun getVerifiedMobileNumber(): String = str("mobileVerified")
    /**
     * The value under "mobileVerified" is treated as the verified number itself. Verification is
     * judged only by whether that value is empty.
     */
    @JvmStatic fun isMobileVerified(): Boolean = !getMobileVerified().isNullOrEmpty()
    @JvmStatic fun getIsMobileVerified(): Boolean = isMobileVerified()
    @JvmStatic fun getMobileVerificationRequired(): Boolean = bool("mobileVerificationRequired")
    /**
     * Holds the wall-clock milliseconds from the last recordMobileVerificationShown call, or 0 if
     * it was never recorded.
     */
    @JvmStatic fun getMobileVerificationShownTime(): Long = long("mobileVerificationShownTime")
    @JvmStatic fun recordMobileVerificationShown() = putLong("mobileVerificationShownTime", System.currentTimeMillis())
    @JvmStatic fun getDob(): String = str("dob")
    @JvmStatic fun setDob(value: String?) = putStr("dob", value)
    @JvmStatic fun getDpUrl(): String = str("dpUrl")
    @JvmStatic fun setDpUrl(value: String?) = putStr("dpUrl", value)
    @JvmStatic fun getProfileImageURL(): String = getDpUrl()
    @JvmStatic fun getCategory(): String? = strOrNull("category")
    @JvmStatic fun setCategory(value: String?) = putStr("category", value)
    /**
     * The Int overload of setDegrees uses "degrees", while the Set overload below uses
     * "profileDegrees". Kotlin picks the overload by argument type, and getDegrees reads only the
     * int.
     */
    @JvmStatic fun getDegrees(): Int = int("degrees")
    @JvmStatic fun setDegrees(value: Int) = putInt("degrees", value)
    /** The profile's degrees (the int under "degrees" is another setting). */
    @JvmStatic fun setDegrees(value: Set<String>?) = putSet("profileDegrees", value)
    @JvmStatic fun getState(): String? = strOrNull("state")
    @JvmStatic fun setState(value: String?) = putStr("state", value)
    @JvmStatic fun setPin(value: String?) = putStr("pin", value)
    @JvmStatic fun setPinValue(value: String?) = setPin(value)
    @JvmStatic fun setHasLocation(value: Boolean) = putBool("hasLocation", value)
    @JvmStatic fun getIsStudentPaidUser(): Boolean = bool("isStudentPaidUser")
    @JvmStatic fun setIsStudentPaidUser(value: Boolean) = putBool("isStudentPaidUser", value)
    @JvmStatic fun isPaidUser(): Boolean = getIsStudentPaidUser()
    // The test pass: one just bought (saveTbPass), or the saved student's (students/me) while under validity.
    @JvmStatic fun hasValidTbPass(): Boolean = bool("hasValidTbPass") || getTbPassMeta()?.let { it.exists() && it.isUnderValidity() } == true
    @JvmStatic fun hasActiveGlobalPass(): Boolean = hasValidTbPass()
    /**
     * Trace: the meta exists and has run out, and saveTbPass never set the flag, giving true. If
     * the flag is set, this reports not expired whatever the meta says.
     */
    @JvmStatic fun isTbPassExpired(): Boolean = getTbPassMeta()?.exists() == true && !hasValidTbPass()
    // Premium content opens with a valid test pass, or with a subscription to any goal.
    @JvmStatic fun hasPassAccess(): Boolean = hasValidTbPass()
    /**
     * Parses the stored student on each call. Both a null list and an empty one mean no access.
     */
    @JvmStatic fun hasSuperAccess(): Boolean = !getGoalSubs().isNullOrEmpty()
    @JvmStatic fun setFirstTimeBlockedUser(value: Boolean) = putBool("firstTimeBlockedUser", value)
    /**
     * Reads the same key that setFirstTimeBlockedUser writes.
     */
    @JvmStatic fun getShowBlockedFragment(): Boolean = bool("firstTimeBlockedUser")
    @JvmStatic fun getFcmRegisterId(): String = str("fcmRegisterId")
    @JvmStatic fun setFcmRegisterId(value: String?) = putStr("fcmRegisterId", value)
    @JvmStatic fun getAaid(): String = str("aaid")
    @JvmStatic fun setAaid(value: String?) = putStr("aaid", value)
    @get:JvmName("aaidValue") val aaid: String get() = getAaid()
    @JvmStatic fun getIpAddress(): String = str("ipAddress")
    @JvmStatic fun setIpAddress(value: String?) = putStr("ipAddress", value)
    @get:JvmName("ipAddressValue") val ipAddress: String get() = getIpAddress()
    @JvmStatic fun setAppVersion(value: Int) = putInt("appVersion", value)

    // Session and tokens
    @JvmStatic fun getServerToken(): String = str("serverToken")
    @JvmStatic fun getToken(): String = getServerToken()

    /** tokenExpiry is the token's lifetime in seconds from now. */
    @JvmStatic
    fun saveServerToken(token: String?, tokenExpiry: Long) {
        putStr("serverToken", token)
        // The expiry is stored as an absolute time in milliseconds. For example, tokenExpiry 3600
        // at now = 1_000_000 ms stores 4_600_000. A null token removes the token but still writes
        // the expiry.
        putLong("serverTokenExpiry", System.currentTimeMillis() + tokenExpiry * 1000)
    }

    /**
     * Integer division truncates toward zero. The result turns negative once the expiry has
     * passed, and is about minus now/1000 before any token was saved.
     */
    @JvmStatic fun getTokenRemainingSeconds(): Long = (long("serverTokenExpiry") - System.currentTimeMillis()) / 1000
    /**
     * Logged-in state depends only on a token being present; the stored expiry is not checked
     * here.
     */
    @JvmStatic fun isLoggedIn(): Boolean = getServerToken().isNotEmpty()
    @JvmStatic fun getSessionToken(): String = str("sessionToken")
    @JvmStatic fun setSessionToken(value: String?) = putStr("sessionToken", value)
    @JvmStatic fun getCurrentSessionToken(): String = getSessionToken()
    /**
     * Removes the key, so getSessionToken and getCurrentSessionToken return "" afterwards.
     */
    @JvmStatic fun clearSessionToken() = putStr("sessionToken", null)
    @JvmStatic fun isRelogin(): Boolean = bool("relogin")
    @JvmStatic fun setRelogin(value: Boolean) = putBool("relogin", value)
    @JvmStatic fun getSelectedApiEndPoints(): String = str("selectedApiEndPoints")
    @JvmStatic fun setSelectedApiEndPoints(value: String?) = putStr("selectedApiEndPoints", value)
    @get:JvmName("selectedApiEndPointsValue") val selectedApiEndPoints: String get() = getSelectedApiEndPoints()
    /** The API endpoints saved for the domain switch sheet. */
    @JvmStatic fun getApiEndpoints(): List<model.ApiEndpoint> = strOrNull("apiEndpoints")?.let {
        // Returns an empty list when nothing is stored, so the domain switch sheet can treat "none
        // saved" like an empty list.
        GSONInstance.getInstance().fromJson<List<model.ApiEndpoint>>(it, object : TypeToken<List<model.ApiEndpoint>>() {}.type)
    } ?: emptyList()
    @get:JvmName("apiEndpointsValue") val apiEndpoints: List<model.ApiEndpoint> get() = getApiEndpoints()
    /** Whether the domain switch sheet's rows switch the endpoint (off: display only). */
    @JvmStatic fun isDomainSwitchEnabled(): Boolean = bool("isDomainSwitchEnabled")

    // Referral, install and deep links
    @JvmStatic fun getReferrer(): String = str("referrer")
    @JvmStatic fun setReferrer(value: String?) = putStr("referrer", value)
    @JvmStatic fun getMyReferralId(): String = str("myReferralId")
    @JvmStatic fun setMyReferralId(value: String?) = putStr("myReferralId", value)
    /**
     * Reads the same key as getMyReferralId but returns null instead of "" when it is missing.
     */
    @JvmStatic fun getReferralId(): String? = strOrNull("myReferralId")
    @JvmStatic fun getReferCode(): String = str("referCode")
    @JvmStatic fun getReferredCourseId(): String = str("referredCourseId")
    @JvmStatic fun getReferredDiscountPercentage(): Int = int("referredDiscountPercentage")
    @JvmStatic fun isCheckInstallReferrer(): Boolean = bool("checkInstallReferrer")
    @JvmStatic fun setCheckInstallReferrer(value: Boolean) = putBool("checkInstallReferrer", value)
    @JvmStatic fun getDeepLinkUrl(): String? = strOrNull("deepLinkUrl")
    @JvmStatic fun setDeepLinkUrl(value: String?) = putStr("deepLinkUrl", value)
    @JvmStatic fun getCouponCode(): String = str("couponCode")
    @JvmStatic fun setCouponCode(value: String?) = putStr("couponCode", value)
    @JvmStatic fun getLastTransactionId(): String = str("lastTransactionId")
    @JvmStatic fun setLastTransactionId(value: String?) = putStr("lastTransactionId", value)
    @JvmStatic fun writeLastTransactionId(value: String?) = setLastTransactionId(value)
    /**
     * Assigning "" stores an empty string, while setLastTransactionId(null) removes the key. Both
     * read back as "".
     */
    @get:JvmName("lastTransactionIdValue") @set:JvmName("lastTransactionIdValue")
    var lastTransactionId: String
        get() = getLastTransactionId()
        set(value) = setLastTransactionId(value)

    // Goals and exams
    @JvmStatic fun getSelectedGoalId(): String = str("selectedGoalId")
    /** The goal the student picked, as the goal repository keeps it. */
    val savedValue: String get() = getSelectedGoalId()
    @JvmStatic fun getSelectedGroupTagIDForMasterclass(): String = str("masterclassGroupTagId")
    @JvmStatic fun setMasterclassGroupTagId(value: String?) = putStr("masterclassGroupTagId", value)
    @JvmStatic fun setSelectedGoalId(value: String?) = putStr("selectedGoalId", value)
    @JvmStatic fun setSelectedGoalIdToCache(value: String?) = setSelectedGoalId(value)
    /**
     * Both accessors share "selectedGoalId" with getSelectedGoalId and setSelectedGoalId, so a
     * change made through either is seen by the other.
     */
    @get:JvmName("selectedGoalIdValue") @set:JvmName("selectedGoalIdValue")
    var selectedGoalId: String
        get() = getSelectedGoalId()
        set(value) = setSelectedGoalId(value)
    @JvmStatic fun getNorveRaPrimaryGoalId(): String = str("norveRaPrimaryGoalId")
    @JvmStatic fun getGoalLandingComponentsGoalId(): String = str("goalLandingComponentsGoalId")
    @JvmStatic fun setGoalLandingComponentsGoalId(value: String?) = putStr("goalLandingComponentsGoalId", value)
    /** A goal landing page's component sequences (v1, v2, v3) and v2 menu, kept as JSON. */
    @JvmStatic fun setGoalLandingComponentsV1(value: String?) = putStr("goalLandingComponentsV1", value)
    @JvmStatic fun setGoalLandingComponentsV2(value: String?) = putStr("goalLandingComponentsV2", value)
    @JvmStatic fun setGoalLandingComponentsV3(value: String?) = putStr("goalLandingComponentsV3", value)
    @JvmStatic fun setGoalLandingV2Menu(value: String?) = putStr("goalLandingV2Menu", value)
    @JvmStatic fun getGoalLandingComponentsV1(): List<UIComponent>? = components("goalLandingComponentsV1")
    @JvmStatic fun getGoalLandingComponentsV2(): List<UIComponent>? = components("goalLandingComponentsV2")
    @JvmStatic fun getGoalLandingComponentsV3(): List<UIComponent>? = components("goalLandingComponentsV3")
    /**
     * Returns null when the key is missing. The list is parsed again on each call, so callers that
     * use it often may want to keep their own copy.
     */
    private fun components(key: String): List<UIComponent>? = strOrNull(key)?.let {
        GSONInstance.getInstance().fromJson<List<UIComponent>>(it, object : TypeToken<List<UIComponent>>() {}.type)
    }
    @get:JvmName("goalLandingV2MenuValue") val goalLandingV2Menu: List<UIComponent>?
        get() = components("goalLandingV2Menu")
    @get:JvmName("goalLandingComponentsGoalIdValue") val goalLandingComponentsGoalId: String
        get() = getGoalLandingComponentsGoalId()
    @JvmStatic fun setGoalSelectionSource(value: String?) = putStr("goalSelectionSource", value)
    /**
     * Parsing into an array class keeps the element type without a TypeToken. Returns null when
     * nothing is stored.
     */
    @JvmStatic fun getPurchasedGoals(): List<GoalSubscription>? =
        strOrNull("purchasedGoals")?.let { GSONInstance.getInstance().fromJson(it, Array<GoalSubscription>::class.java)?.toList() }
    @JvmStatic fun getSelectedExam(): String? = strOrNull("selectedExam")
    /** The selected exam, else [default]. */
    @JvmStatic fun getSelectedExam(default: String?): String? = getSelectedExam() ?: default
    /** The exam of the student's last attempt, else [default] (the selected exam). */
    @JvmStatic fun getLastAttemptedExam(default: String?): String? = strOrNull("lastAttemptedExam") ?: default
    @JvmStatic fun setSelectedExam(value: String?) = putStr("selectedExam", value)
    /**
     * Reads the same key as getSelectedExam() but returns "" instead of null when it is missing.
     */
    @JvmStatic fun getSelectedExamId(): String = str("selectedExam")
    @JvmStatic fun getTargetExamId(): String? = strOrNull("targetExamId")
    @JvmStatic fun getTargetCount(): Int = int("targetCount")
    /**
     * The exams are kept as a string set, so the order is not kept. For example, ["a","b","a"] is
     * saved as two entries in any order.
     */
    @JvmStatic fun getRegisteredExams(): ArrayList<String> = ArrayList(strings("registeredExams"))
    @JvmStatic fun setRegisteredExams(value: List<String>?) = putSet("registeredExams", value)
    @JvmStatic fun getGalveVanGroup(): String = str("galveVanGroup")
    @JvmStatic fun setGalveVanGroup(value: String?) = putStr("galveVanGroup", value)
    @JvmStatic fun getGalveVanGroupName(): String = getGalveVanGroup()
    @JvmStatic fun getGalveVanGroupId(): String = str("galveVanGroupId")
    @JvmStatic fun setGalveVanGroupId(value: String?) = putStr("galveVanGroupId", value)
    @JvmStatic fun getMockTestCount(): Int = int("mockTestCount")
    @JvmStatic fun getSelfPacedCount(): Int = int("selfPacedCount")
    @get:JvmName("selfPacedCountValue") val selfPacedCount: Int get() = getSelfPacedCount()
    /** Stores the product's counts (tests, self-paced courses, exams) that the pass texts name. */
    @JvmStatic fun setProductCounts(counts: com.dornerio.tbapp.models.dashboard.Data) {
        // These are three separate edits, each applied on its own.
        putInt("mockTestCount", counts.mockTestCount)
        putInt("selfPacedCount", counts.selfPacedCount)
        putInt("targetCount", counts.targetCount)
    }
    @JvmStatic fun getSelectCoursesEnrolled(): Set<String>? = strings("selectCoursesEnrolled")
    @JvmStatic fun getCoursesForSuccessDialog(): Set<String>? = strings("coursesForSuccessDialog")
    @JvmStatic fun setCoursesForSuccessDialog(value: Set<String>?) = putSet("coursesForSuccessDialog", value)
    @JvmStatic fun getCoursesForRequestDialog(): Set<String>? = strings("coursesForRequestDialog")
    @JvmStatic fun setCoursesForRequestDialog(value: Set<String>?) = putSet("coursesForRequestDialog", value)
    @JvmStatic fun getFavouriteClassIds(): Set<String>? = strings("favouriteClassIds")
    /**
     * Returns a mutable copy. Adding ids to it has no effect until the set is passed to
     * setCheckedAnnouncements.
     */
    @JvmStatic fun getCheckedAnnouncements(): MutableSet<String> = strings("checkedAnnouncements")
    @JvmStatic fun setCheckedAnnouncements(value: Set<String>?) = putSet("checkedAnnouncements", value)
    @JvmStatic fun getStudyLessonName(): String = str("studyLessonName")
    @JvmStatic fun setStudyLessonName(value: String?) = putStr("studyLessonName", value)
    /** The story groups the story bar loaded last (kept to tell when new ones appear). */
    @JvmStatic fun getStoryGroupsLoaded(): List<DaldeLia> =
        strOrNull("storyGroupsLoaded")?.let { GSONInstance.getInstance().fromJson(it, Array<DaldeLia>::class.java)?.toList() }.orEmpty()
    /**
     * Gson turns a null list into the text "null", which is stored rather than removed. The getter
     * parses that back to null, and orEmpty turns it into an empty list.
     */
    @JvmStatic fun setStoryGroupsLoaded(value: List<DaldeLia>?) = putStr("storyGroupsLoaded", GSONInstance.getInstance().toJson(value))
    @get:JvmName("storyGroupsLoadedValue") val storyGroupsLoaded: List<DaldeLia> get() = getStoryGroupsLoaded()

    // Language and display
    @JvmStatic fun getTheme(): Int = int("theme")
    /**
     * setTheme and setThemeMode both write "theme", so a value set through one is what the other
     * getter returns.
     */
    @JvmStatic fun setTheme(value: Int) = putInt("theme", value)
    @get:JvmName("themeValue") val theme: Int get() = getTheme()
    @JvmStatic fun getThemeMode(): Int = int("theme")
    @JvmStatic fun setThemeMode(value: Int) = putInt("theme", value)
    @JvmStatic fun getLanguage(): String = str("language")
    @JvmStatic fun setLanguage(value: String?) = putStr("language", value)
    @JvmStatic fun getPrefLanguage(): String = getLanguage()
    @JvmStatic fun getPageLanguage(): String? = strOrNull("pageLanguage")
    @JvmStatic fun setPageLanguage(value: String?) = putStr("pageLanguage", value)
    @JvmStatic fun getPreferredPracticeLanguage(): String = str("preferredPracticeLang")
    /**
     * No separate setter function exists. Assigning this property writes "preferredPracticeLang"
     * directly.
     */
    @get:JvmName("preferredPracticeLangValue") @set:JvmName("preferredPracticeLangValue")
    var preferredPracticeLang: String
        get() = getPreferredPracticeLanguage()
        set(value) = putStr("preferredPracticeLang", value)
    @JvmStatic fun getPreferredQuizLang(): String? = strOrNull("preferredQuizLang")
    /**
     * These prompts and settings fall back to true, so they stay on until false is stored.
     */
    @JvmStatic fun getAskToChangeThePreferredQuizLanguage(): Boolean = bool("askToChangeThePreferredQuizLanguage", true)
    @JvmStatic fun isLanguageDialogEnabled(): Boolean = bool("languageDialogEnabled", true)
    @JvmStatic fun isSoundEnabled(): Boolean = bool("soundEnabled", true)
    @JvmStatic fun isVibrationEnabled(): Boolean = bool("vibrationEnabled", true)
    @JvmStatic fun getSaveData(): Boolean = bool("saveData")
    @JvmStatic fun getPagerMode(): Int = int("pagerMode")
    @JvmStatic fun getPracticePosition(): Int = int("practicePosition")
    @JvmStatic fun setPracticePosition(value: Int) = putInt("practicePosition", value)
    @JvmStatic fun setDashboardPageSuggestion(value: String?) = putStr("dashboardPageSuggestion", value)
    @JvmStatic fun getDashboardPageSuggestion(): String = str("dashboardPageSuggestion")
    @JvmStatic fun setDashboardStartPage(value: String?) = putStr("dashboardStartPage", value)
    @JvmStatic fun getDashboardStartPage(): String = str("dashboardStartPage")
    @JvmStatic fun setToShowFilterInSuper(value: String?) = putStr("toShowFilterInSuper", value)
    @JvmStatic fun getToShowFilterInSuper(): String = str("toShowFilterInSuper")
    @JvmStatic fun getToShowSuperFilterId(): String = getToShowFilterInSuper()
    @JvmStatic fun setSelectedFilterInSuper(value: String?) = putStr("selectedFilterInSuper", value)
    @JvmStatic fun getGlobalSearchId(): String? = strOrNull("globalSearchId")
    @JvmStatic fun setGlobalSearchId(value: String?) = putStr("globalSearchId", value)
    @JvmStatic fun getWebEventSentDate(): String = str("webEventSentDate")
    @JvmStatic fun setWebEventSentDate(value: String?) = putStr("webEventSentDate", value)

    // Video
    @JvmStatic fun setVideoSpeedType(value: Float) = prefs.edit().putFloat("videoSpeedType", value).apply()
    /**
     * The speed is stored as a float and returned as text. The default 1f reads as "1.0", and 1.5f
     * as "1.5".
     */
    @JvmStatic fun getVideoSpeedKey(): String = prefs.getFloat("videoSpeedType", 1f).toString()
    @JvmStatic fun setVideoResolutionType(value: Int) = putInt("videoResolutionType", value)
    /**
     * Never null despite the nullable type. An unset resolution reads as "0", and the same holds
     * for getVideoResolutionValue.
     */
    @JvmStatic fun getVideoResolutionKey(): String? = int("videoResolutionType").toString()
    @JvmStatic fun setVideoResolution(value: Int) = putInt("videoResolution", value)
    @JvmStatic fun getVideoResolutionValue(): String? = int("videoResolution").toString()

    // Counters, flags and prompts
    @JvmStatic fun setIntercomChatOpened(value: Boolean) = putBool("intercomChatOpened", value)
    @JvmStatic fun setShouldKeepIntercomOpened(value: Boolean) = putBool("shouldKeepIntercomOpened", value)
    @JvmStatic fun setNeedToAcknowledge(value: Boolean) = putBool("needToAcknowledge", value)
    @JvmStatic fun isPostScreenViewEvent(): Boolean = bool("postScreenViewEvent", true)
    @JvmStatic fun setPostScreenViewEvent(value: Boolean) = putBool("postScreenViewEvent", value)
    @JvmStatic fun setGlobalWeldeZo(value: Boolean) = putBool("globalWeldeZo", value)
    @JvmStatic fun getHasViewedDemo(): Boolean = bool("hasViewedDemo")
    @get:JvmName("hasViewedDemoValue") @set:JvmName("hasViewedDemoValue")
    var hasViewedDemo: Boolean
        get() = getHasViewedDemo()
        set(value) = putBool("hasViewedDemo", value)
    @JvmStatic fun getQuizSubmittedCount(): Int = int("quizSubmittedCount")
    @JvmStatic fun setQuizSubmittedCount(value: Int) = putInt("quizSubmittedCount", value)
    @JvmStatic fun getSavedTooltipShownCount(): Int = int("savedTooltipShownCount")
    @JvmStatic fun getUserSessionVisitCount(): Int = int("userSessionVisitCount")
    /**
     * Returns null until setDalteViaPageVisitedCount has stored a value. The same applies to
     * getSuperPeltedorCount below.
     */
    @JvmStatic fun getDalteViaPageVisitedCount(): SharedPrefDalteViaPageVisitedCountData? =
        strOrNull("dalteViaPageVisitedCount")?.let { GSONInstance.getInstance().fromJson(it, SharedPrefDalteViaPageVisitedCountData::class.java) }
    @JvmStatic fun setDalteViaPageVisitedCount(value: SharedPrefDalteViaPageVisitedCountData) =
        putStr("dalteViaPageVisitedCount", GSONInstance.getInstance().toJson(value))
    @JvmStatic fun getSuperPeltedorCount(): SharedPrefSuperPeltedorCountData? =
        strOrNull("superPeltedorCount")?.let { GSONInstance.getInstance().fromJson(it, SharedPrefSuperPeltedorCountData::class.java) }
    @JvmStatic fun setSuperPeltedorCount(value: SharedPrefSuperPeltedorCountData) =
        putStr("superPeltedorCount", GSONInstance.getInstance().toJson(value))
    /**
     * Each counter has its own key and the new count is returned. For example, the third call
     * returns 3.
     */
    @JvmStatic fun incrementInAppReviewCounter(): Int = increment("inAppReviewCounter")
    @JvmStatic fun incrementJalvoZaChangeTooltipShownCount(): Int = increment("jalvoZaChangeTooltipShownCount")
    @JvmStatic fun incrementTestSeriesBottomCurtain(): Int = increment("testSeriesBottomCurtain")
    @JvmStatic fun incrementQuizSolutionTooltip(): Int = increment("quizSolutionTooltip")
    @JvmStatic fun getEligibleInAppReview(): Boolean = bool("eligibleInAppReview")
    @JvmStatic fun setEligibleInAppReview(value: Boolean) = putBool("eligibleInAppReview", value)
    /**
     * Backed by the same "eligibleInAppReview" key as the two functions above.
     */
    @get:JvmName("eligibleInAppReviewValue") @set:JvmName("eligibleInAppReviewValue")
    var eligibleInAppReview: Boolean
        get() = getEligibleInAppReview()
        set(value) = setEligibleInAppReview(value)
    @JvmStatic fun setShouldShowRatingOnBackpress(value: Boolean) = putBool("shouldShowRatingOnBackpress", value)
    @JvmStatic fun getFiveStarRatedTestName(): String? = strOrNull("fiveStarRatedTestName")
    @JvmStatic fun setFiveStarRatedTestName(value: String?) = putStr("fiveStarRatedTestName", value)
    @get:JvmName("fiveStarRatedTestNameValue") val fiveStarRatedTestName: String? get() = getFiveStarRatedTestName()
    @JvmStatic fun recordFiveStarRatingGiven() = putLong("fiveStarRatingGiven", System.currentTimeMillis())
    /** Whether the student may be asked for a review (the eligibility the review flow clears). */
    @JvmStatic fun canShowInAppReview(): Boolean = getEligibleInAppReview()
    /** The Play Store review is asked for once; after that the app's own rating dialog is shown. */
    @JvmStatic fun isPlaystoreReviewDue(): Boolean = long("playstoreReviewShown") == 0L
    /**
     * After this, isPlaystoreReviewDue returns false. Nothing in this object removes
     * "playstoreReviewShown".
     */
    @JvmStatic fun recordPlaystoreReviewShown() = putLong("playstoreReviewShown", System.currentTimeMillis())
    @JvmStatic fun recordTbRatingShown() = putLong("tbRatingShown", System.currentTimeMillis())
    /** When a review prompt (Play Store or the app's rating dialog) was last shown; 0 if never. */
    @JvmStatic fun getLastReviewPromptShown(): Long = maxOf(long("playstoreReviewShown"), long("tbRatingShown"))
    /** When the current review session (prefs.ReviewSession) started; 0 before the first. */
    @JvmStatic fun getReviewSessionStart(): Long = long("reviewSessionStart")
    @JvmStatic fun setReviewSessionStart(value: Long) = putLong("reviewSessionStart", value)
    /** Whether the student dismissed this alert of the exam's page (its id under the exam's id). */
    @JvmStatic fun isExamNotified(examId: String, notificationId: String): Boolean =
        strings("examNotified_$examId").contains(notificationId)
    /**
     * Reads the exam's set, adds the id and writes the set back. For exam "e1" the key is
     * "examNotified_e1", and adding an id that is already there leaves the set as it was.
     */
    @JvmStatic fun addExamEventNotification(examId: String, notificationId: String) =
        putSet("examNotified_$examId", strings("examNotified_$examId") + notificationId)
    @JvmStatic fun getEmiReminderDisabled(): Long = long("emiReminderDisabled")
    /**
     * Stores the current time in milliseconds. getEmiReminderDisabled returns 0 until this has
     * been called.
     */
    @JvmStatic fun recordEmiReminderDisabled() = putLong("emiReminderDisabled", System.currentTimeMillis())
    @get:JvmName("emiReminderDisabledValue") val emiReminderDisabled: Long get() = getEmiReminderDisabled()
    @JvmStatic fun getNoticeDays(): Int = int("noticeDays")
    @get:JvmName("noticeDaysValue") val noticeDays: Int get() = getNoticeDays()
    @JvmStatic fun isUserSurveyCompleted(): Boolean = bool("userSurveyCompleted")
    @JvmStatic fun isFlagEnabled(): Boolean = bool("flagEnabled")
    @JvmStatic fun markUserSurveyCompleted() = putBool("userSurveyCompleted", true)
    @JvmStatic fun markTestAnalysisVisited() = putBool("testAnalysisVisited", true)
    @JvmStatic fun getIsDoubtAnsweredFromAnalysis(): Boolean = bool("isDoubtAnsweredFromAnalysis")
    @JvmStatic
    fun setIsDoubtAnsweredFromAnalysis(value: Boolean, doubtId: String?) {
        // The flag and the doubt id are two separate edits. A null doubtId removes the stored id
        // but still sets the flag.
        putBool("isDoubtAnsweredFromAnalysis", value)
        putStr("doubtAnsweredFromAnalysisId", doubtId)
    }
    /** The answer screen's form of setIsDoubtAnsweredFromAnalysis: the analysis list thanks the student once. */
    @JvmStatic
    fun setDoubtAnswered(value: Boolean, doubtId: String?) = setIsDoubtAnsweredFromAnalysis(value, doubtId)

    // The saved student's pass, goal subscriptions and targets
    /** The saved student's pass; null when the student holds none. */
    @JvmStatic fun getTbPassMeta(): Student.TBPassMeta? = getStudent().globalPassExpiry
    /** When the saved student's pass expires; null when the student holds none. */
    @JvmStatic fun getGlobalPassExpiryDate(): Date? = getTbPassMeta()?.takeIf { it.exists() }?.expiryDate
    @get:JvmName("globalPassExpiryDateValue") val globalPassExpiryDate: Date? get() = getGlobalPassExpiryDate()
    /** Whether the saved student's pass is still running (it is about to expire, not expired yet). */
    @JvmStatic fun isPassExpiringSoon(): Boolean = getTbPassMeta()?.isUnderValidity() == true
    @JvmStatic fun getGoalSubs(): List<GoalSubData>? = getStudent().goalSubsData
    @JvmStatic fun getGoalSubscriptions(): List<GoalSubData>? = getGoalSubs()
    /**
     * Parses the stored student and returns the first subscription whose goalId equals the
     * argument. A null argument matches a subscription whose goalId is null, and the result is
     * null when no subscription matches.
     */
    @JvmStatic fun findGoalSub(goalId: String?): GoalSubData? = getGoalSubs()?.firstOrNull { it.goalId == goalId }
    @JvmStatic fun getTargetInfo(): List<TargetInfo>? = getStudent().targetInfo
    @get:JvmName("targetInfoValue") val targetInfo: List<TargetInfo>? get() = getTargetInfo()
    /** The saved student's super-group targets, read like the targets. */
    @JvmStatic fun getSupergroupTargetInfo(): List<TargetSuperGroupInfo>? = getStudent().superGroupList
    @JvmStatic fun getGalveVanGroupID(): String = getGalveVanGroupId()
    /** The dashboard's bottom bar order (its UI components as JSON), kept as the server sent it. */
    @JvmStatic fun setDashboardBottomNavOrder(value: String?) = putStr("dashboardBottomNavOrder", value)
    /** Drops the test passes kept for the pass sheet, so that they are fetched again. */
    /** Keeps the test passes with a coupon applied for the pass sheet. */
    @JvmStatic fun setTestPasses(value: List<TBPass>) = putStr("testPasses", GSONInstance.getInstance().toJson(value))

    /** The pass just bought becomes the student's current pass, which grants pass access. */
    @JvmStatic fun saveTbPass(pass: TBPass?) {
        // A null pass is stored as the JSON text "null" and clears the flag. Once the flag is set,
        // hasValidTbPass returns true whatever the student's pass meta says, until
        // saveTbPass(null) is called.
        putStr("tbPass", GSONInstance.getInstance().toJson(pass))
        putBool("hasValidTbPass", pass != null)
    }
    /**
     * Removes the key outright, so nothing kept under "testPasses" remains for the pass sheet.
     */
    @JvmStatic fun clearTestPasses() = prefs.edit().remove("testPasses").apply()
    /** Drops the course passes kept for the pass sheet, like clearTestPasses. */
    @JvmStatic fun clearCoursePasses() = prefs.edit().remove("coursePasses").apply()
}
