/*
 * Models a purchasable bundle of tests and products read by Gson, with its pricing, subscription
 * details and a tree of extra features. Its queries derive answers from items: cart conversion,
 * availability, purchase state, totals, and comparisons by date or exam order. For subscriptions,
 * the extraFeatures tree is walked once, on the first call to a subscription getter, into four
 * maps that later calls reuse. A promotion changes cost at most once per instance.
 */
package com.dornerio.tbapp.models.misc;

import android.text.TextUtils;

import com.dornerio.tbapp.libs.DateUtils3;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class ProductBundle implements Comparable<ProductBundle> {
    
    public static final String TYPE_COMBO = "combo pack";
    public static final String TYPE_TEST_PACK = "test pack";
    public static final String TYPE_SUBSCRIPTION = "Subscription";
    public static final String TYPE_SUBSCRIPTION_BUNDLE = "Subscription Bundle";
    
    public static final String STATE_ONGOING = "ongoing";
    public static final String STATE_RENEW = "renew";
    public static final String STATE_UPGRADE = "upgrade";

    /**
     * Set by applyPromotion on its first call with a promotion, so later calls leave cost alone.
     */
    public boolean appliedPromotion;

    public int compareOnReleaseDateTo(ProductBundle other){
        // When a date is null, compareDates sorts it before any other date.
        return compareDates(DateUtils3.parseDate(releaseDate), DateUtils3.parseDate(other.releaseDate));
    }

    public int compareOnStartDateTo(ProductBundle other){
        // Uses the start time of the first item of each bundle, so both bundles need at least one
        // item.
        return compareDates(DateUtils3.parseDate(items[0].info.startTime), DateUtils3.parseDate(other.items[0].info.startTime));
    }

    public int compareOnReleaseDateTo(Test test){
        return compareDates(DateUtils3.parseDate(releaseDate), DateUtils3.parseDate(test.availFrom));
    }

    public int compareOnStartDateTo(Test test){
        return compareDates(DateUtils3.parseDate(items[0].info.startTime), DateUtils3.parseDate(test.info.startTime));
    }

    /**
     * Orders nulls first: two nulls are equal, null against a date gives -1 and a date against
     * null gives 1; otherwise Date.compareTo decides.
     */
    private int compareDates(Date first, Date second){
        if(first == null)
            return second == null ? 0 : -1;

        return second == null ? 1 : first.compareTo(second);
    }

    /**
     * One node of the extra-features tree; type picks its role and children holds the nodes below
     * it. processExtraFeatures reads the levels as tab, course, exam row and exam detail.
     */
    public static class ExtraFeatures {

        public static final char INDEX_TEST_COUNT = 1;
        public static final int INDEX_TITLE = 0;
        public static final int INDEX_DATE = 2;
        public static final int INDEX_TEST_DETAILS = 3;

        private static final String TYPE_PARENT_LIST_ITEM = "table";
        private static final String TYPE_CHILD_LIST_ITEM = "row";
        private static final String TYPE_HEADER = "header";
        private static final String TYPE_HIDDEN = "hidden";
        private static final String TYPE_TAB = "panel";
        private static final String TYPE_ANCHOR = "anchor";

        public String type;
        public ExtraFeatures[] children;

        private String title;
        private String shortTitle;

        /**
         * Typed Object because Gson fills it with whatever the JSON holds; it is read as a map on
         * course nodes and as a list of maps on hidden and anchor nodes.
         */
        public Object meta;
        
        public boolean isCourseItem() {
            return type != null && type.equals(TYPE_PARENT_LIST_ITEM);
        }

        public boolean isExamItem(){
            return type != null && type.equals(TYPE_CHILD_LIST_ITEM);
        }

        public boolean isHeader(){
            return type != null && type.equals(TYPE_HEADER);
        }

        public String getTitle(){
            return TextUtils.isEmpty(shortTitle) ? title : shortTitle;
        }

        public boolean isHidden(){
            return type != null && type.equals(TYPE_HIDDEN);
        }
        
        public boolean isTab(){
            return type != null && type.equals(TYPE_TAB);
        }
        
        public boolean isAnchor(){
            return type != null && type.equals(TYPE_ANCHOR);
        }

        /**
         * Returns an empty string when meta is null, is not a map, or has no course entry;
         * otherwise the entry's toString.
         */
        public String getCourseFromMeta() {
            if(meta == null){
                return "";
            } else if(meta instanceof Map){
                Object course = ((Map)meta).get("course");
                if(course == null)
                    return "";
                return course.toString();
            }
            return "";
        }
    }
    
    /**
     * Cached totals where zero means not yet computed, so a bundle whose real total is zero
     * recomputes on every call.
     */
    private int totalMarks = 0;
    private int totalQuestions = 0;

    public String _id;

    public Course[] courses;
    public TestSpecificExam[] specificExams;
    /**
     * The four subscription maps stay null until processExtraFeatures builds them: test id to
     * cost, course to exam titles, exam to test ids and exam to product ids.
     */
    private HashMap<String, Float> subscriptionTestCostMap;
    private HashMap<String, HashSet<String>> subscriptionCourseExamMap;
    private HashMap<String, HashSet<String>> subscriptionExamTestsMap;
    private HashMap<String, HashSet<String>> subscriptionExamProductsMap;

    private HashMap<String, Integer> categoryDetails;
    private ArrayList<TestCategory> categories;
    
    public ExtraFeatures[] extraFeatures;
    public ProductInside[] items;
    public String[] features;

    public String category;
    
    public String type;
    public String productId;
    public String title;
    public String releaseDate;
    public String availTill;
    public Date subscriptionExpiry;

    public int cost;
    public int oldCost;
    public String discountText;

    public boolean isRecommended;
    public boolean isHidden;

    public int subscriptionTestsCount;
    public int jallaRixFromSubscription;
    public boolean isSubscribed;
    public long validity;

    public boolean hasExtendedValidity;
    public String buttonText;
    public String colorHex;
    public String courseLogo;

    /**
     * Read from the JSON key case; compare it with the STATE_ constants.
     */
    @SerializedName("case")
    public String state;
    
    public Date subscribedOn;
    
    /**
     * When set, toCartProduct returns it instead of building a new one.
     */
    public Cart.CartProduct cartProduct;

    /**
     * Builds a cart entry of what is still to be bought. Purchased items are left out, unpurchased
     * test items go to tests and product items to products, and other types are dropped. For A
     * (test, purchased), B (test) and C (product), tests is [B] and products is [C].
     */
    public static Cart.CartProduct convertToCartProduct(final ProductBundle productBundle) {

        Cart.CartProduct cartProduct = new Cart.CartProduct();
        
        cartProduct.pid = productBundle._id;
        cartProduct.cost = productBundle.cost;
        // A bundle of exactly one item takes that item's title; items must be non-null by this
        // point.
        cartProduct.title = productBundle.items.length == 1 ? productBundle.items[0].title : productBundle.title;
        cartProduct.specificExams = productBundle.specificExams;
        // Only subscriptions carry courses and button text into the cart.
        if (productBundle.isSubscription()) {
            cartProduct.courses = productBundle.courses;
            cartProduct.buttonText = productBundle.buttonText;
        }

        HashSet<String> ownedTestIds = new HashSet<>();

        if(productBundle.items != null) {
            for (ProductInside item : productBundle.items) {
                if (item.purchased) {
                    ownedTestIds.add(item.id);
                }
            }
        }

        ArrayList<String> addedTestIds = new ArrayList<>();
        ArrayList<String> addedProductIds = new ArrayList<>();


        for (int j = 0; j < productBundle.items.length; j++) {
            if (!ownedTestIds.contains(productBundle.items[j].id)) {
                if (productBundle.items[j].type.equals(Test.TYPE_TEST)) {
                    addedTestIds.add(productBundle.items[j].id);
                } else if (productBundle.items[j].type.equals(Test.TYPE_PRODUCT)) {
                    addedProductIds.add(productBundle.items[j].id);
                }
            }
        }

        cartProduct.tests = new String[addedTestIds.size()];
        addedTestIds.toArray(cartProduct.tests);

        cartProduct.products = new String[addedProductIds.size()];
        addedProductIds.toArray(cartProduct.products);

        return cartProduct;
    }

    /**
     * Applies only the first non-null promotion, and sets the flag even when that promotion saves
     * nothing. With cost 500 and a 10 percent item, the discounted price is 450, savings is 50 and
     * cost becomes 450; discountText shows oldCost minus the new cost.
     */
    public void applyPromotion(ProductsPromotion.PromotionItem promotionPrice){
        if(promotionPrice != null && !appliedPromotion) {
            appliedPromotion = true;
            int diff = promotionPrice.getDiscountedPrice(cost);
            int savings = cost - diff;
            if (savings > 0) {
                cost = cost - savings;
                discountText = "Save \u20b9" + (oldCost - cost);
            }
        }
    }
    
    private void processExtraFeatures() {
        
        if (!isSubscription()) {
            return;
        }

        // A non-null cost map means the tree was already walked, so the walk runs only once.
        if (subscriptionTestCostMap != null) {
            return;
        }

        synchronized (this) {
            subscriptionTestCostMap = new HashMap<>();
            subscriptionCourseExamMap = new HashMap<>();
            subscriptionExamTestsMap = new HashMap<>();
            subscriptionExamProductsMap = new HashMap<>();
        }
        
        if (extraFeatures == null) {
            return;
        }

        for (ExtraFeatures tabJuice : extraFeatures) {
            if(tabJuice.children == null) {
                continue;
            }
            for (ExtraFeatures subJuice : tabJuice.children) {
                if(subJuice.children == null) {
                    continue;
                }
                // Second-level nodes name their course through meta, or give an empty string when
                // they have none.
                String currentCourseId = subJuice.getCourseFromMeta();
                for (ExtraFeatures itemDetail : subJuice.children) {
                    // Only row nodes with children are exams; the title of an exam's first child
                    // is its key in the maps below.
                    if(!itemDetail.isExamItem() || itemDetail.children == null) {
                        continue;
                    }
                    for(ExtraFeatures detailJuice: itemDetail.children){

                        addToMapWithSet(subscriptionCourseExamMap, currentCourseId, itemDetail.children[0].title);

                        // Hidden details list maps with tid and cost. Each tid is filed under the
                        // exam and its cost recorded, and a later cost for the same tid replaces
                        // an earlier one.
                        if(detailJuice.isHidden() && detailJuice.meta != null && detailJuice.meta instanceof ArrayList){
                            for(Object object: (ArrayList)detailJuice.meta){
                                if(object instanceof Map){
                                    Map meta = (Map)object;
                                    // Every entry must have tid and cost, and cost must parse as a
                                    // float.
                                    String tid = meta.get("tid").toString();
                                    float cost = Float.parseFloat(meta.get("cost").toString());
                                    addToMapWithSet(subscriptionExamTestsMap, itemDetail.children[0].title, tid);
                                    subscriptionTestCostMap.put(tid, cost);
                                }
                            }
                        } else if(detailJuice.isAnchor() && detailJuice.meta != null && detailJuice.meta instanceof ArrayList){
                            for(Object object: (ArrayList)detailJuice.meta){
                                if(object instanceof Map){
                                    Map meta = (Map)object;
                                    // Anchor details list product ids under pid, filed under the
                                    // exam.
                                    String pid = meta.get("pid").toString();
                                    addToMapWithSet(subscriptionExamProductsMap, itemDetail.children[0].title, pid);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Adds value to the set under key, creating the set on first use, so a value repeated under
     * one key is kept once.
     */
    private void addToMapWithSet(HashMap<String, HashSet<String>> map, String key, String value) {
        HashSet<String> secondaryHashSet = map.get(key);
        if (secondaryHashSet == null) {
            secondaryHashSet = new HashSet<>();
            map.put(key, secondaryHashSet);
        }
        secondaryHashSet.add(value);
    }
    
    /**
     * Returns null for non-subscriptions; for subscriptions it builds the maps on the first call.
     */
    public HashMap<String, Float> getAllTests() {
        processExtraFeatures();
        return subscriptionTestCostMap;
    }

    public boolean hasPurchasedItems() {
        return false;
    }
    
    public ArrayList<TestCategory> getCategories() {
        return categories;
    }

    public void setCategories(ArrayList<TestCategory> categories) {
        this.categories = categories;
    }

    public HashMap<String, Integer> getCategoryDetails() {
        return categoryDetails;
    }

    public void setCategoryDetails(HashMap<String, Integer> categoryDetails) {
        this.categoryDetails = categoryDetails;
    }

    public String getAvailTill() {
        // Formats availTill as day, short month and year in the default locale, or returns an
        // empty string when there is no date.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM, yyyy");
        Date date = DateUtils3.parseDate(availTill);
        if(date == null)
            return "";
        return simpleDateFormat.format(date);
    }

    public Date getAvailTillDate() {
        return DateUtils3.parseDate(availTill);
    }

    /**
     * Returns the items not yet purchased, typed as Test because each ProductInside is used as
     * one; a null items array gives an empty array. Going through a HashSet means the result's
     * order does not follow items.
     */
    public Test[] getAvailableItems() {
        if(items == null) {
            return new Test[0];
        }

        HashSet<ProductInside> availableItems = new HashSet<>(Arrays.asList(items));

        for (ProductInside item : items) {
            if (item.purchased && availableItems.contains(item)) {
                availableItems.remove(item);
            }
        }

        Test[] tests = new Test[availableItems.size()];
        availableItems.toArray(tests);
        return tests;
    }

    public String getReleaseDate() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy");
        Date date = DateUtils3.parseDate(releaseDate);
        if(date == null)
            return "";
        return simpleDateFormat.format(date);
    }

    public int getTotalMarks() {
        if (totalMarks == 0) {
            calculateTotalMarksAndQuestions();
        }
        return totalMarks;
    }

    public int getTotalQuestions() {
        if (totalQuestions == 0) {
            calculateTotalMarksAndQuestions();
        }
        return totalQuestions;
    }

    /**
     * Adds pattern.time over test items only; items must be non-null.
     */
    public int getTotalTime() {

        int length = 0;

        if (items.length != 0) {
            for (ProductInside test : items) {
                if (test.type.equals(Test.TYPE_TEST)) {
                    length += test.pattern.time;
                }
            }
        }
        return length;
    }

    /**
     * Recomputes both totals from zero.
     */
    private void calculateTotalMarksAndQuestions() {
        totalMarks = 0;
        totalQuestions = 0;
        for (Test test : items) {
            totalMarks += test.getTotalMarks();
            totalQuestions += test.getTotalQuestions();
        }
    }

    /**
     * Counts distinct test ids, since the cost map is keyed by tid; returns 0 for
     * non-subscriptions or when extraFeatures is null.
     */
    public int getTotalTestsInSubscription() {

        if (!isSubscription()) {
            return 0;
        }

        if (extraFeatures == null) {
            return 0;
        }

        processExtraFeatures();

        return subscriptionTestCostMap.size();
    }
    
    public HashMap<String, HashSet<String>> getsubscriptionCoursesExamMap() {
        processExtraFeatures();
        return subscriptionCourseExamMap;
    }

    public HashMap<String, HashSet<String>> getsubscriptionExamTestsMap() {
        processExtraFeatures();
        return subscriptionExamTestsMap;
    }

    public HashMap<String, HashSet<String>> getsubscriptionExamProductsMap() {
        processExtraFeatures();
        return subscriptionExamProductsMap;
    }

    /**
     * With no stored cartProduct, each call builds a fresh one from the current fields.
     */
    public Cart.CartProduct toCartProduct() {
        if (cartProduct == null) {
            return convertToCartProduct(this);
        }
        return cartProduct;
    }

    /**
     * Needs the cost map already built by a subscription getter and holding every id in testIds.
     * The float sum is cut to an int, so 49.5 and 50.7 give 100.2, returned as 100.
     */
    public int getCostsForTests(HashSet<String> testIds) {
        float totalCost = 0;
        for (String tid : testIds) {
            totalCost += subscriptionTestCostMap.get(tid);
        }
        return (int) totalCost;
    }

    public boolean isComboPack() {
        return type != null && type.equalsIgnoreCase(TYPE_COMBO);
    }

    /**
     * A bundle of a single test is never a test pack, whatever its type; otherwise the type
     * decides.
     */
    public boolean isTestPack() {
        if (items == null)
            return false;
        else if (items.length == 1 && items[0].type.equals(Test.TYPE_TEST))
            return false;
        else
            return  type != null && type.equalsIgnoreCase(TYPE_TEST_PACK);
    }

    public boolean isTest() {
        return items != null && items.length == 1 && items[0].type != null && items[0].type.equals(Test.TYPE_TEST);
    }

    /**
     * Only a single-item bundle can be live, and that item decides.
     */
    public boolean isLiveTest() {
        if (items == null || items.length != 1) {
            return false;
        }

        return items[0].isLiveTest();
    }

    /**
     * Only live single-item bundles can expire; all others report false.
     */
    public boolean isExpired(){
        if(isLiveTest()) {
            return items[0].isExpired();
        }
        return false;
    }

    public boolean isSubscription() {
        return type.equalsIgnoreCase(TYPE_SUBSCRIPTION_BUNDLE) || type.equalsIgnoreCase(TYPE_SUBSCRIPTION);
    }

    /**
     * A bundle with no release date is available. Otherwise today must fall strictly after the
     * release date and strictly before availTill; a null availTill compares as 1, so the bundle is
     * then unavailable.
     */
    public boolean isAvailable() {
        Date date = DateUtils3.parseDate(releaseDate);
        Date availDate = DateUtils3.parseDate(availTill);

        if(date == null){
            return true;
        }

        Date today = new Date();
        return compareDates(today, date) > 0 && compareDates(today, availDate) < 0;
    }

    /**
     * The first item equal to test decides, by its purchased flag; no match or no items gives
     * false.
     */
    public boolean isPurchased(Test test) {

        if (items == null || items.length == 0) {
            return false;
        }

        for (ProductInside item : items) {
            if (item.equals(test)) {
                return item.purchased;
            }
        }

        return false;
    }
    
    /**
     * Orders by the order field of each bundle's first specific exam; when either bundle has none,
     * the two compare equal.
     */
    @Override
    public int compareTo(ProductBundle comparable) {
        
        if(specificExams != null && specificExams.length > 0
                && comparable.specificExams != null && comparable.specificExams.length > 0){
            
            return specificExams[0].order < comparable.specificExams[0].order ? -1
                    : (specificExams[0].order > comparable.specificExams[0].order ? 1 : 0);
        }
        
        return 0;
    }

    /**
     * Compares only unpurchased items, matching ids without regard to case and counting each
     * matching pair. For {a, b} and {A, B} the count is 2, equal to both lengths, so the result is
     * true; two empty lists also count as the same.
     */
    public boolean hasSameItems(ProductBundle other) {

        Test[] thisItems = getAvailableItems();
        Test[] otherItems = other.getAvailableItems();

        if((thisItems == null || thisItems.length == 0) && (otherItems == null || otherItems.length == 0)) {
            return true;
        }

        if(thisItems == null || thisItems.length == 0) {
            return false;
        }

        if(otherItems == null || otherItems.length == 0) {
            return false;
        }

        if(thisItems.length != otherItems.length){
            return false;
        }

        int countOfEqualItems = 0;

        for (int i = 0; i < thisItems.length; i++) {
            if(thisItems[i] == null) {
                continue;
            }
            for (int j = 0; j < otherItems.length; j++) {
                if(otherItems[j] != null && thisItems[i].id.equalsIgnoreCase(otherItems[j].id)) {
                    countOfEqualItems++;
                }
            }
        }

        return countOfEqualItems == otherItems.length && countOfEqualItems == thisItems.length;
    }
}
