/*
 * Holds one purchasable product as read from JSON by Gson, whose @SerializedName annotations map
 * JSON keys such as "_id" or "target" onto fields, and carries it between Android components as a
 * Parcelable. writeToParcel, the Parcel constructor and readFromParcel must handle the fields in
 * exactly the same order and encoding, because a Parcel has no field names and each read takes
 * whatever bytes come next. The id, title, recommendation and availability accessors read those
 * fields directly. The helper methods join target, target-group and super-group lists into
 * comma-separated strings, turn the availTill text into a Date or milliseconds through DateUtils3,
 * and subtract purchases from quantity. Equality and hashing depend on id alone.
 */
package com.dornerio.tbapp.models.course;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.dornerio.tbapp.libs.DateUtils3;
import com.dornerio.tbapp.models.velviRa.Emi;
import com.dornerio.tbapp.models.velviRa.FeatureImages;
import com.dornerio.tbapp.models.velviRa.Summary;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class Product implements Parcelable {
    public static final String PURCHASE_TYPE_GLOBAL_PASS = "globalPass";

    public static final String PURCHASE_TYPE_INDIVIDUAL = "Individual";
    public static final String PURCHASE_TYPE_BOTH = "Both";
    public static final String PRODUCT_TYPE_TBPASS = "TBPass";
    public static final String PRODUCT_TYPE_CLASS = "Class";

    /**
     * Source list for getTargetIDString and getTargetTitleString. A null list survives a parcel
     * round trip as null, because writeTypedList marks null and createTypedArrayList returns null
     * for that mark.
     */
    @SerializedName("target")
    @Expose
    public List<Target> targets = null;
    /**
     * Source list for getTargetGroupIDString and getTargetGroupTitleString. Null is allowed, and
     * those helpers treat it like an empty list.
     */
    @SerializedName("targetGroup")
    @Expose
    public List<TargetGroup> targetGroups = null;
    /**
     * Source list for getSuperGroupIDString and getSuperGroupTitleString. It is parcelled third,
     * right after targets and targetGroups.
     */
    @SerializedName("targetSuperGroup")
    @Expose
    public List<SuperGroup> superGroups = null;
    @SerializedName("canPurchaseThrough")
    public String canPurchasedThrough;
    @SerializedName("summary")
    public Summary summary;
    @SerializedName("description")
    public String description;
    /**
     * Boxed, so it can stay null when the JSON leaves it out. It goes through writeValue and
     * readValue, which carry a type tag and keep null intact.
     */
    public Boolean costUpfront;
    public String offerStart;
    public String offerEnd;
    public String shortDesc;
    @SerializedName("_id")
    @Expose
    private String id;

    @SerializedName("course")
    @Expose
    private Course course;

    @SerializedName("specificExams")
    @Expose
    private List<SpecificExam> specificExams = null;

    @SerializedName("courses")
    @Expose
    private List<Course_> courses = null;

    @SerializedName("titles")
    @Expose
    private String titles;

    @SerializedName("descriptions")
    @Expose
    private String descriptions;
    @SerializedName("isPremium")
    @Expose
    private Boolean isPremium;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("items")
    @Expose
    private List<Item> items = null;
    @SerializedName("oldCost")
    @Expose
    private Integer oldCost;
    @SerializedName("cost")
    @Expose
    private Integer cost;
    @SerializedName("releaseDate")
    @Expose
    private String releaseDate;
    @SerializedName("availTill")
    @Expose
    private String availTill;
    @SerializedName("createdby")
    @Expose
    private String createdby;
    @SerializedName("createdOn")
    @Expose
    private String createdOn;
    @SerializedName("stage")
    @Expose
    private String stage;
    @SerializedName("purchaseInfo")
    @Expose
    private List<PurchaseInfo> purchaseInfo = null;
    @SerializedName("features")
    @Expose
    private List<String> features = null;
    @SerializedName("servesFrom")
    @Expose
    private List<Object> servesFrom = null;
    @SerializedName("extraFeatures")
    @Expose
    private List<Object> extraFeatures = null;
    @SerializedName("recommendedFor")
    @Expose
    private String recommendedFor;
    @SerializedName("discountText")
    @Expose
    private String discountText;
    @SerializedName("isRecommended")
    @Expose
    private Boolean isRecommended;
    /**
     * getSeatsLeft subtracts numPurchased from this, so both must be set before that method is
     * called.
     */
    @SerializedName("quantity")
    @Expose
    private Integer quantity;
    @SerializedName("numPurchased")
    @Expose
    private Integer numPurchased;
    @SerializedName("minPrice")
    @Expose
    private Integer minPrice;
    @SerializedName("isCustom")
    @Expose
    private Boolean isCustom;
    @SerializedName("isHidden")
    @Expose
    private Boolean isHidden;
    @SerializedName("courseLogo")
    @Expose
    private String courseLogo;
    @SerializedName("classProperties")
    @Expose
    private ClassProperties classProperties;
    @SerializedName("classInfo")
    @Expose
    private ClassInfo classInfo;
    /**
     * A primitive, so a missing JSON key leaves it false. In a parcel it is one byte, 1 for true
     * and 0 for false.
     */
    @SerializedName("isOffer")
    @Expose
    private boolean isOffer;
    @SerializedName("postNote")
    @Expose
    private String postNote;
    @SerializedName("stopEvents")
    @Expose
    private boolean stopEvents;
    @SerializedName("isDemoModuleAvail")
    @Expose
    private boolean isDemoModuleAvail;
    @SerializedName("meta")
    @Expose
    private Meta meta;

    @SerializedName("isFree")
    @Expose
    private boolean isFree;
    /**
     * Boxed Long sent with writeValue, so null is kept distinct from zero across a parcel round
     * trip.
     */
    @SerializedName("freeProdValidity")
    @Expose
    public Long freeProdValidity;

    @SerializedName("isSkillCourse")
    @Expose
    public Boolean isSkillCourse;

    /**
     * Three states, true, false and null. The parcel code stores them in one byte as 1, 0 and 2,
     * not through writeValue.
     */
    @SerializedName("isEmiAvailable")
    @Expose
    public Boolean isEmiAvailable;

    @SerializedName("isJuspayTrans")
    @Expose
    public boolean isJuspayTrans;

    @SerializedName("coachingName")
    @Expose
    public String coachingName;

    @SerializedName("promoEntityLessonId")
    @Expose
    public String promoEntityLessonId;

    @SerializedName("emis")
    @Expose
    private List<Emi> emis;

    @SerializedName("featureImages")
    @Expose
    public List<FeatureImages.Image> featureImages;

    @Expose
    public Boolean isCareerProgram;

    public int liveClassCount;

    public int questionsCount;

    public int notesCount;

    public int practiceModulesCount;

    public int videosCount;

    public int testCount;

    /**
     * Rebuilds a product from a Parcel by reading each field in the same order that writeToParcel
     * wrote it. Reordering, adding or removing a read here without the same change in
     * writeToParcel and readFromParcel shifts every later field onto the wrong bytes.
     */
    protected Product(Parcel in) {
        this.targets = in.createTypedArrayList(Target.CREATOR);
        this.targetGroups = in.createTypedArrayList(TargetGroup.CREATOR);
        this.superGroups = in.createTypedArrayList(SuperGroup.CREATOR);
        this.canPurchasedThrough = in.readString();
        this.summary = in.readParcelable(Summary.class.getClassLoader());
        this.description = in.readString();
        // Boxed fields use readValue so that a null written by writeValue comes back as null. The
        // cast must match the type that was written.
        this.costUpfront = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.offerStart = in.readString();
        this.offerEnd = in.readString();
        this.shortDesc = in.readString();
        this.id = in.readString();
        this.course = in.readParcelable(Course.class.getClassLoader());
        this.specificExams = in.createTypedArrayList(SpecificExam.CREATOR);
        this.courses = in.createTypedArrayList(Course_.CREATOR);
        this.titles = in.readString();
        this.descriptions = in.readString();
        this.isPremium = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.type = in.readString();
        this.items = in.createTypedArrayList(Item.CREATOR);
        this.oldCost = (Integer) in.readValue(Integer.class.getClassLoader());
        this.cost = (Integer) in.readValue(Integer.class.getClassLoader());
        this.releaseDate = in.readString();
        this.availTill = in.readString();
        this.createdby = in.readString();
        this.createdOn = in.readString();
        this.stage = in.readString();
        this.features = in.createStringArrayList();
        this.servesFrom = new ArrayList<Object>();
        this.extraFeatures = new ArrayList<Object>();
        // Fills extraFeatures in place from the list that writeToParcel wrote with writeList,
        // using the Object class loader for the elements.
        in.readList(this.extraFeatures, Object.class.getClassLoader());
        this.recommendedFor = in.readString();
        this.discountText = in.readString();
        this.isRecommended = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.quantity = (Integer) in.readValue(Integer.class.getClassLoader());
        this.numPurchased = (Integer) in.readValue(Integer.class.getClassLoader());
        this.minPrice = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isCustom = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isHidden = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.courseLogo = in.readString();
        this.classProperties = in.readParcelable(ClassProperties.class.getClassLoader());
        this.classInfo = in.readParcelable(ClassInfo.class.getClassLoader());
        // Primitive booleans travel as single bytes, and any non-zero byte counts as true.
        this.isOffer = in.readByte() != 0;
        this.postNote = in.readString();
        this.stopEvents = in.readByte() != 0;
        this.isDemoModuleAvail = in.readByte() != 0;
        this.meta = in.readParcelable(Meta.class.getClassLoader());
        this.isFree = in.readByte() != 0;
        this.freeProdValidity = (Long) in.readValue(Long.class.getClassLoader());
        this.isSkillCourse = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // Decodes the three-state byte. For example, 2 gives null, 1 gives true and 0 gives false.
        byte tmpIsEmiAvailable = in.readByte();
        this.isEmiAvailable = tmpIsEmiAvailable == 2 ? null : tmpIsEmiAvailable != 0;
        this.isJuspayTrans = in.readByte() != 0;
        this.coachingName = in.readString();
        this.promoEntityLessonId = in.readString();
        this.emis = in.createTypedArrayList(Emi.CREATOR);
        this.featureImages = in.createTypedArrayList(FeatureImages.Image.CREATOR);
        // The six counts are read as plain ints, in the order liveClassCount, questionsCount,
        // notesCount, practiceModulesCount, videosCount, testCount, which matches writeToParcel.
        this.liveClassCount = in.readInt();
        this.questionsCount = in.readInt();
        this.notesCount = in.readInt();
        this.practiceModulesCount = in.readInt();
        this.videosCount = in.readInt();
        this.testCount = in.readInt();
        this.isCareerProgram = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Android calls createFromParcel to rebuild a product from a Parcel, and newArray when a
     * Product array is unparcelled. Both only delegate: the first to the Parcel constructor, the
     * second to a plain array allocation.
     */
    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    public boolean isFree() {
        return isFree;
    }

    public void setFree(boolean free) {
        isFree = free;
    }

    public boolean isJuspayTrans() {
        return isJuspayTrans;
    }

    public void setJuspayTrans(boolean juspayTrans) {
        isJuspayTrans = juspayTrans;
    }

    public void setStopEvents(boolean stopEvents) {
        this.stopEvents = stopEvents;
    }

    public void setDemoModuleAvail(boolean demoModuleAvail) {
        isDemoModuleAvail = demoModuleAvail;
    }

    public String getPromoEntityLessonId() {
        return promoEntityLessonId;
    }

    public void setPromoEntityLessonId(String promoEntityLessonId) {
        this.promoEntityLessonId = promoEntityLessonId;
    }

    /**
     * getCustom and getIsCustom both return isCustom, and setCustom and setIsCustom both write it.
     * Either pair can be used.
     */
    public Boolean getCustom() {
        return isCustom;
    }

    public void setCustom(Boolean custom) {
        isCustom = custom;
    }

    /**
     * Joins the ids of superGroups into one string, with a comma only before the second and later
     * entries. For example, ids "a", "b" and "c" give "a,b,c", a single id "a" gives "a", and a
     * null or empty list gives "". String concatenation turns a null id into the text "null".
     */
    public String getSuperGroupIDString() {
        String superGroupIds = "";
        if (superGroups != null && superGroups.size() > 0) {
            for (int i = 0; i < superGroups.size(); i++) {
                if (i > 0) {
                    superGroupIds = superGroupIds + "," + superGroups.get(i).getId();
                } else {
                    superGroupIds += superGroups.get(i).getId();
                }

            }
        }

        return superGroupIds;
    }

    /**
     * Same joining as getSuperGroupIDString, but over the titles. For example, titles "X" and "Y"
     * give "X,Y". A comma inside a title is kept as is, so the result cannot always be split back
     * into the original titles.
     */
    public String getSuperGroupTitleString() {
        String superGroupTitles = "";
        if (superGroups != null && superGroups.size() > 0) {
            for (int i = 0; i < superGroups.size(); i++) {
                if (i > 0) {
                    superGroupTitles = superGroupTitles + "," + superGroups.get(i).getTitle();
                } else {
                    superGroupTitles += superGroups.get(i).getTitle();
                }

            }
        }

        return superGroupTitles;
    }

    /**
     * Joins targetGroups ids with commas in list order. For example, "g1" and "g2" give "g1,g2",
     * and a null or empty list gives "".
     */
    public String getTargetGroupIDString() {
        String targetGroupIds = "";
        if (targetGroups != null && targetGroups.size() > 0) {
            for (int i = 0; i < targetGroups.size(); i++) {
                if (i > 0) {
                    targetGroupIds = targetGroupIds + "," + targetGroups.get(i).getId();
                } else {
                    targetGroupIds = targetGroupIds + targetGroups.get(i).getId();
                }

            }
        }

        return targetGroupIds;
    }

    /**
     * Joins targetGroups titles with commas in list order, and returns "" when the list is null or
     * empty.
     */
    public String getTargetGroupTitleString() {
        String targetGroupTitles = "";
        if (targetGroups != null && targetGroups.size() > 0) {
            for (int i = 0; i < targetGroups.size(); i++) {
                if (i > 0) {
                    targetGroupTitles = targetGroupTitles + "," + targetGroups.get(i).getTitle();
                } else {
                    targetGroupTitles = targetGroupTitles + targetGroups.get(i).getTitle();
                }

            }
        }

        return targetGroupTitles;
    }

    /**
     * Joins targets ids with commas in list order. For example, one target with id "t1" gives "t1"
     * with no comma, and a null or empty list gives "".
     */
    public String getTargetIDString() {
        String targetIds = "";
        if (targets != null && targets.size() > 0) {
            for (int i = 0; i < targets.size(); i++) {
                if (i > 0) {
                    targetIds = targetIds + "," + targets.get(i).getId();
                } else {
                    targetIds = targetIds + targets.get(i).getId();
                }

            }
        }

        return targetIds;
    }

    /**
     * Joins targets titles with commas in list order, and returns "" when the list is null or
     * empty.
     */
    public String getTargetTitleString() {
        String targetTitles = "";
        if (targets != null && targets.size() > 0) {
            for (int i = 0; i < targets.size(); i++) {
                if (i > 0) {
                    targetTitles = targetTitles + "," + targets.get(i).getTitle();
                } else {
                    targetTitles = targetTitles + targets.get(i).getTitle();
                }

            }
        }

        return targetTitles;
    }

    public List<TargetGroup> getTargetGroups() {
        return targetGroups;
    }

    public void setTargetGroups(List<TargetGroup> targetGroups) {
        this.targetGroups = targetGroups;
    }

    public List<SuperGroup> getSuperGroups() {
        return superGroups;
    }

    public void setSuperGroups(List<SuperGroup> superGroups) {
        this.superGroups = superGroups;
    }

    public List<Target> getTargets() {
        return targets;
    }

    public void setTargets(List<Target> targets) {
        this.targets = targets;
    }

    /**
     * getIsRecommended and getRecommended both return isRecommended, and both setters write the
     * same field.
     */
    public Boolean getIsRecommended() {
        return isRecommended;
    }

    public void setIsRecommended(Boolean isRecommended) {
        this.isRecommended = isRecommended;
    }

    public Boolean getIsCareerProgram() {
        return isCareerProgram;
    }

    public void setIsCareerProgram(Boolean isCareerProgram) {
        this.isCareerProgram = isCareerProgram;
    }

    public Boolean getIsCustom() {
        return isCustom;
    }

    public void setIsCustom(Boolean isCustom) {
        this.isCustom = isCustom;
    }

    /**
     * getIsHidden and getHidden both return isHidden, and both setters write it.
     */
    public Boolean getIsHidden() {
        return isHidden;
    }

    public void setIsHidden(Boolean isHidden) {
        this.isHidden = isHidden;
    }

    public Boolean getSkillCourse() {
        return isSkillCourse;
    }

    public void setSkillCourse(Boolean skillCourse) {
        isSkillCourse = skillCourse;
    }

    /**
     * May return null, which is a third state besides true and false. Callers that unbox it must
     * check for null first.
     */
    public Boolean getEmiAvailable() {
        return isEmiAvailable;
    }

    public void setEmiAvailable(Boolean emiAvailable) {
        isEmiAvailable = emiAvailable;
    }

    public List<Emi> getEmis() {
        return emis;
    }

    public void setEmis(List<Emi> emis) {
        this.emis = emis;
    }

    public String getCoachingName() {
        return coachingName;
    }

    public void setCoachingName(String coachingName) {
        this.coachingName = coachingName;
    }

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public Course getCourse() {
        return course;
    }

    public void setCourse(Course course) {
        this.course = course;
    }

    public Boolean getRecommended() {
        return isRecommended;
    }

    public void setRecommended(Boolean recommended) {
        isRecommended = recommended;
    }

    public List<SpecificExam> getSpecificExams() {
        return specificExams;
    }

    public void setSpecificExams(List<SpecificExam> specificExams) {
        this.specificExams = specificExams;
    }

    public List<Course_> getCourses() {
        return courses;
    }

    public void setCourses(List<Course_> courses) {
        this.courses = courses;
    }

    public ClassProperties getClassProperties() {
        return classProperties;
    }

    public void setClassProperties(ClassProperties classProperties) {
        this.classProperties = classProperties;
    }

    public ClassInfo getClassInfo() {
        return classInfo;
    }

    public void setClassInfo(ClassInfo classInfo) {
        this.classInfo = classInfo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitles() {
        return titles;
    }

    public void setTitles(String titles) {
        this.titles = titles;
    }

    public String getDescriptions() {
        return descriptions;
    }

    public void setDescriptions(String descriptions) {
        this.descriptions = descriptions;
    }

    public Boolean getPremium() {
        return isPremium;
    }

    public void setPremium(Boolean premium) {
        isPremium = premium;
    }

    public Boolean getHidden() {
        return isHidden;
    }

    public void setHidden(Boolean hidden) {
        isHidden = hidden;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public Integer getOldCost() {
        return oldCost;
    }

    public void setOldCost(Integer oldCost) {
        this.oldCost = oldCost;
    }

    public Integer getCost() {
        return cost;
    }

    public void setCost(Integer cost) {
        this.cost = cost;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getAvailTill() {
        return availTill;
    }

    public void setAvailTill(String availTill) {
        this.availTill = availTill;
    }

    /**
     * Returns the Date that DateUtils3.parseDate produces from availTill, or null whenever that
     * call returns null. The string is parsed again on every call.
     */
    public Date getAvailTillDateObject() {
        Date availableTillDate = DateUtils3.parseDate(availTill);
        if (availableTillDate != null) {
            return availableTillDate;
        } else {
            return null;
        }
    }

    /**
     * Returns availTill as milliseconds since the epoch through Date.getTime, or null when
     * DateUtils3.parseDate returns null, so callers must check the boxed result before unboxing.
     */
    public Long getAvailTillInLong() {
        Date availableTillDate = DateUtils3.parseDate(availTill);
        if (availableTillDate != null) {
            return availableTillDate.getTime();
        } else {
            return null;
        }

    }

    public String getCreatedby() {
        return createdby;
    }

    public void setCreatedby(String createdby) {
        this.createdby = createdby;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public List<PurchaseInfo> getPurchaseInfo() {
        return purchaseInfo;
    }

    public void setPurchaseInfo(List<PurchaseInfo> purchaseInfo) {
        this.purchaseInfo = purchaseInfo;
    }

    // returning total number of seats left
    public int getSeatsLeft() {
        // Both Integer fields are unboxed here, so neither may be null. For example, quantity 50
        // and numPurchased 12 give 38. The result can be negative if more were purchased than the
        // quantity.
        return quantity - numPurchased;
    }

    public List<String> getFeatures() {
        return features;
    }

    public void setFeatures(List<String> features) {
        this.features = features;
    }

    public List<Object> getServesFrom() {
        return servesFrom;
    }

    public void setServesFrom(List<Object> servesFrom) {
        this.servesFrom = servesFrom;
    }

    public List<Object> getExtraFeatures() {
        return extraFeatures;
    }

    public void setExtraFeatures(List<Object> extraFeatures) {
        this.extraFeatures = extraFeatures;
    }

    public String getRecommendedFor() {
        return recommendedFor;
    }

    public void setRecommendedFor(String recommendedFor) {
        this.recommendedFor = recommendedFor;
    }

    public String getDiscountText() {
        return discountText;
    }

    public void setDiscountText(String discountText) {
        this.discountText = discountText;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public Integer getNumPurchased() {
        return numPurchased;
    }

    public void setNumPurchased(Integer numPurchased) {
        this.numPurchased = numPurchased;
    }

    public Integer getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(Integer minPrice) {
        this.minPrice = minPrice;
    }

    public String getCourseLogo() {
        return courseLogo;
    }

    public void setCourseLogo(String courseLogo) {
        this.courseLogo = courseLogo;
    }

    public boolean isOffer() {
        return isOffer;
    }

    public void setOffer(boolean offer) {
        isOffer = offer;
    }

    public String getPostNote() {
        return postNote;
    }

    public void setPostNote(String postNote) {
        this.postNote = postNote;
    }

    public boolean isStopEvents() {
        return stopEvents;
    }

    public boolean isDemoModuleAvail() {
        return isDemoModuleAvail;
    }

    /**
     * Two products are equal when their ids are equal, whatever their other fields hold. So a
     * refreshed copy with a new cost still matches the old one in lists and sets. Two products
     * whose ids are both null also count as equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Product)) {
            return false;
        }
        Product product = (Product) obj;
        return Objects.equals(product.id, id);
    }

    @Override
    public int hashCode() {
        // Hashes only id, to stay consistent with equals. A null id hashes to 0.
        return Objects.hashCode(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.targets);
        dest.writeTypedList(this.targetGroups);
        dest.writeTypedList(this.superGroups);
        dest.writeString(this.canPurchasedThrough);
        dest.writeParcelable(this.summary, flags);
        dest.writeString(this.description);
        dest.writeValue(this.costUpfront);
        dest.writeString(this.offerStart);
        dest.writeString(this.offerEnd);
        dest.writeString(this.shortDesc);
        dest.writeString(this.id);
        dest.writeParcelable(this.course, flags);
        dest.writeTypedList(this.specificExams);
        dest.writeTypedList(this.courses);
        dest.writeString(this.titles);
        dest.writeString(this.descriptions);
        dest.writeValue(this.isPremium);
        dest.writeString(this.type);
        dest.writeTypedList(this.items);
        dest.writeValue(this.oldCost);
        dest.writeValue(this.cost);
        dest.writeString(this.releaseDate);
        dest.writeString(this.availTill);
        dest.writeString(this.createdby);
        dest.writeString(this.createdOn);
        dest.writeString(this.stage);
        dest.writeStringList(this.features);
        // Written with writeList and read back with readList into a fresh ArrayList, so the
        // elements must be types a Parcel can write as values.
        dest.writeList(this.extraFeatures);
        dest.writeString(this.recommendedFor);
        dest.writeString(this.discountText);
        dest.writeValue(this.isRecommended);
        dest.writeValue(this.quantity);
        dest.writeValue(this.numPurchased);
        dest.writeValue(this.minPrice);
        dest.writeValue(this.isCustom);
        dest.writeValue(this.isHidden);
        dest.writeString(this.courseLogo);
        dest.writeParcelable(this.classProperties, flags);
        dest.writeParcelable(this.classInfo, flags);
        // Primitive booleans are written as one byte, 1 or 0, and read back with a non-zero test.
        dest.writeByte(this.isOffer ? (byte) 1 : (byte) 0);
        dest.writeString(this.postNote);
        dest.writeByte(this.stopEvents ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isDemoModuleAvail ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.meta, flags);
        dest.writeByte(this.isFree ? (byte) 1 : (byte) 0);
        dest.writeValue(this.freeProdValidity);
        dest.writeValue(this.isSkillCourse);
        // Encodes the three states of isEmiAvailable as 2 for null, 1 for true and 0 for false.
        // The readers decode 2 back to null, so the three byte values must stay as they are.
        if (this.isEmiAvailable == null) {
            dest.writeByte((byte) 2);
        } else {
            dest.writeByte((byte) (this.isEmiAvailable ? 1 : 0));
        }
        dest.writeByte(this.isJuspayTrans ? (byte) 1 : (byte) 0);
        dest.writeString(this.coachingName);
        dest.writeString(this.promoEntityLessonId);
        dest.writeTypedList(this.emis);
        dest.writeTypedList(this.featureImages);
        // The six counts are written as plain ints, so they cannot be null. They must keep this
        // order to match the readers.
        dest.writeInt(this.liveClassCount);
        dest.writeInt(this.questionsCount);
        dest.writeInt(this.notesCount);
        dest.writeInt(this.practiceModulesCount);
        dest.writeInt(this.videosCount);
        dest.writeInt(this.testCount);
        dest.writeValue(this.isCareerProgram);
    }

    /**
     * Overwrites every field of an existing instance from a Parcel, in the same order as the
     * Parcel constructor and writeToParcel. Any change to the field order has to be made in all
     * three places.
     */
    public void readFromParcel(Parcel source) {
        this.targets = source.createTypedArrayList(Target.CREATOR);
        this.targetGroups = source.createTypedArrayList(TargetGroup.CREATOR);
        this.superGroups = source.createTypedArrayList(SuperGroup.CREATOR);
        this.canPurchasedThrough = source.readString();
        this.summary = source.readParcelable(Summary.class.getClassLoader());
        this.description = source.readString();
        this.costUpfront = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.offerStart = source.readString();
        this.offerEnd = source.readString();
        this.shortDesc = source.readString();
        this.id = source.readString();
        this.course = source.readParcelable(Course.class.getClassLoader());
        this.specificExams = source.createTypedArrayList(SpecificExam.CREATOR);
        this.courses = source.createTypedArrayList(Course_.CREATOR);
        this.titles = source.readString();
        this.descriptions = source.readString();
        this.isPremium = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.type = source.readString();
        this.items = source.createTypedArrayList(Item.CREATOR);
        this.oldCost = (Integer) source.readValue(Integer.class.getClassLoader());
        this.cost = (Integer) source.readValue(Integer.class.getClassLoader());
        this.releaseDate = source.readString();
        this.availTill = source.readString();
        this.createdby = source.readString();
        this.createdOn = source.readString();
        this.stage = source.readString();
        this.features = source.createStringArrayList();
        this.servesFrom = new ArrayList<Object>();
        this.extraFeatures = new ArrayList<Object>();
        source.readList(this.extraFeatures, Object.class.getClassLoader());
        this.recommendedFor = source.readString();
        this.discountText = source.readString();
        this.isRecommended = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.quantity = (Integer) source.readValue(Integer.class.getClassLoader());
        this.numPurchased = (Integer) source.readValue(Integer.class.getClassLoader());
        this.minPrice = (Integer) source.readValue(Integer.class.getClassLoader());
        this.isCustom = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.isHidden = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.courseLogo = source.readString();
        this.classProperties = source.readParcelable(ClassProperties.class.getClassLoader());
        this.classInfo = source.readParcelable(ClassInfo.class.getClassLoader());
        this.isOffer = source.readByte() != 0;
        this.postNote = source.readString();
        this.stopEvents = source.readByte() != 0;
        this.isDemoModuleAvail = source.readByte() != 0;
        this.meta = source.readParcelable(Meta.class.getClassLoader());
        this.isFree = source.readByte() != 0;
        this.freeProdValidity = (Long) source.readValue(Long.class.getClassLoader());
        this.isSkillCourse = (Boolean) source.readValue(Boolean.class.getClassLoader());
        // Same decoding as the constructor: 2 gives null, 0 gives false and any other value gives
        // true.
        byte tmpIsEmiAvailable = source.readByte();
        this.isEmiAvailable = tmpIsEmiAvailable == 2 ? null : tmpIsEmiAvailable != 0;
        this.isJuspayTrans = source.readByte() != 0;
        this.coachingName = source.readString();
        this.promoEntityLessonId = source.readString();
        this.emis = source.createTypedArrayList(Emi.CREATOR);
        this.featureImages = source.createTypedArrayList(FeatureImages.Image.CREATOR);
        // The counts are read in the same order as the constructor reads them and writeToParcel
        // writes them, ending with isCareerProgram as a boxed value.
        this.liveClassCount = source.readInt();
        this.questionsCount = source.readInt();
        this.notesCount = source.readInt();
        this.practiceModulesCount = source.readInt();
        this.videosCount = source.readInt();
        this.testCount = source.readInt();
        this.isCareerProgram = (Boolean) source.readValue(Boolean.class.getClassLoader());
    }
}
