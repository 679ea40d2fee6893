/*
 * Maps one course listing entry from JSON through Gson, binding each @SerializedName key to a
 * field. Plain getters and setters store and return values as given, with no checks. Many fields
 * are boxed types or lists that stay null when the JSON lacks their key, so callers that unbox or
 * iterate them need a null check first. courseProgress and previousScreen have no JSON annotation
 * and are filled through their setters. Nested parts such as ClassInfo and ClassProperties are
 * separate models reached through their getters.
 */
package com.dornerio.tbapp.models.courses.allcourses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dornerio.tbapp.models.course.Course;
import com.dornerio.tbapp.models.course.Course_;
import com.dornerio.tbapp.models.course.SpecificExam;
import com.dornerio.tbapp.models.courses.mycourses.progress.CourseProgress;

import java.util.List;

/**
 * The name matches java.lang.Class. Inside this package an unqualified Class refers to this model,
 * so reflection code here must write java.lang.Class in full.
 */
public class Class {

    @SerializedName("availTill")
    @Expose
    private String availTill;
    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("categoryName")
    @Expose
    private String categoryName;
    @SerializedName("categoryObj")
    @Expose
    private CategoryObj categoryObj;
    @SerializedName("classInfo")
    @Expose
    private ClassInfo classInfo;
    @SerializedName("classProperties")
    @Expose
    private ClassProperties classProperties;
    @SerializedName("coachingName")
    @Expose
    private String coachingName;
    /**
     * Boxed, so it is null when the key is absent, and unboxing it in int arithmetic then throws
     * NullPointerException. The same holds for minPrice, numPurchased, oldCost and quantity.
     */
    @SerializedName("cost")
    @Expose
    private Integer cost;
    /**
     * Distinct from courses below: this is a single Course under the key course, while courses is
     * a list of Course_.
     */
    @SerializedName("course")
    @Expose
    private Course course;
    @SerializedName("courseLogo")
    @Expose
    private String courseLogo;
    /**
     * The explicit null matches Java's default. An absent key leaves the list null rather than
     * empty; the same applies to specificExams, features and extraFeatures.
     */
    @SerializedName("courses")
    @Expose
    private List<Course_> courses = null;
    @SerializedName("createdOn")
    @Expose
    private String createdOn;
    @SerializedName("createdby")
    @Expose
    private String createdby;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("discountText")
    @Expose
    private String discountText;
    /**
     * Despite the plural key, titles is a single String, as is descriptions. A JSON array under
     * either key does not fit this type, and Gson rejects it with a parse error.
     */
    @SerializedName("titles")
    @Expose
    private String titles = null;

    @SerializedName("descriptions")
    @Expose
    private String descriptions = null;

    /**
     * Elements are typed Object, so Gson fills them in generic form: maps for JSON objects, lists
     * for arrays and Double for numbers. Callers must cast to match.
     */
    @SerializedName("features")
    @Expose
    private List<Object> features = null;

    @SerializedName("extraFeatures")
    @Expose
    private List<Object> extraFeatures = null;

    @SerializedName("postNote")
    @Expose
    private String postNote = null;
    /**
     * Bound to the JSON key _id rather than id.
     */
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("isCustom")
    @Expose
    private Boolean isCustom;
    @SerializedName("isHidden")
    @Expose
    private Boolean isHidden;
    @SerializedName("isRecommended")
    @Expose
    private Boolean isRecommended;
    /**
     * Typed Object, so its runtime type follows the shape of the JSON value, as with features.
     */
    @SerializedName("items")
    @Expose
    private Object items;
    @SerializedName("liveVideo")
    @Expose
    private LiveVideo liveVideo;
    @SerializedName("minPrice")
    @Expose
    private Integer minPrice;
    @SerializedName("numPurchased")
    @Expose
    private Integer numPurchased;
    @SerializedName("oldCost")
    @Expose
    private Integer oldCost;
    @SerializedName("quantity")
    @Expose
    private Integer quantity;
    @SerializedName("recommendedFor")
    @Expose
    private String recommendedFor;
    @SerializedName("releaseDate")
    @Expose
    private String releaseDate;
    @SerializedName("specificExams")
    @Expose
    private List<SpecificExam> specificExams = null;
    @SerializedName("stage")
    @Expose
    private String stage;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * The JSON key is isDemoModuleAvail. Because the field is a primitive, it reads false when the
     * key is absent. Its getter is isDemoModuleAvailable rather than a get-prefixed name.
     */
    @SerializedName("isDemoModuleAvail")
    @Expose
    private boolean isDemoModuleAvailable;
    /**
     * Has no JSON annotation; it stays null until setCourseProgress is called.
     */
    private CourseProgress courseProgress;
    /**
     * Defaults to an empty string, so getPreviousScreen returns "" rather than null until the
     * setter runs. Passing null to setPreviousScreen still stores null.
     */
    private String previousScreen = "";

    public String getAvailTill() {
        return availTill;
    }

    public String getCategory() {
        return category;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public CategoryObj getCategoryObj() {
        return categoryObj;
    }

    public ClassInfo getClassInfo() {
        return classInfo;
    }

    public ClassProperties getClassProperties() {
        return classProperties;
    }

    public String getCoachingName() {
        return coachingName;
    }

    public Integer getCost() {
        return cost;
    }

    public Course getCourse() {
        return course;
    }

    public String getCourseLogo() {
        return courseLogo;
    }

    public CourseProgress getCourseProgress() {
        return courseProgress;
    }

    public List<Course_> getCourses() {
        return courses;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public String getCreatedby() {
        return createdby;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptions() {
        return descriptions;
    }

    public String getDiscountText() {
        return discountText;
    }

    public List<Object> getExtraFeatures() {
        return extraFeatures;
    }

    public List<Object> getFeatures() {
        return features;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the boxed flag as parsed, where null means the key was absent. Comparing with
     * Boolean.TRUE.equals avoids the throw that unboxing null causes; the same applies to
     * getIsHidden and getIsRecommended.
     */
    public Boolean getIsCustom() {
        return isCustom;
    }

    public Boolean getIsHidden() {
        return isHidden;
    }

    public Boolean getIsRecommended() {
        return isRecommended;
    }

    public Object getItems() {
        return items;
    }

    public LiveVideo getLiveVideo() {
        return liveVideo;
    }

    public Integer getMinPrice() {
        return minPrice;
    }

    public Integer getNumPurchased() {
        return numPurchased;
    }

    public Integer getOldCost() {
        return oldCost;
    }

    public String getPostNote() {
        return postNote;
    }

    public String getPreviousScreen() {
        return previousScreen;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public String getRecommendedFor() {
        return recommendedFor;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public List<SpecificExam> getSpecificExams() {
        return specificExams;
    }

    public String getStage() {
        return stage;
    }

    public String getTitle() {
        return title;
    }

    public String getTitles() {
        return titles;
    }

    public String getType() {
        return type;
    }

    public boolean isDemoModuleAvailable() {
        return isDemoModuleAvailable;
    }

    public void setAvailTill(String availTill) {
        this.availTill = availTill;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCategoryObj(CategoryObj categoryObj) {
        this.categoryObj = categoryObj;
    }

    public void setClassInfo(ClassInfo classInfo) {
        this.classInfo = classInfo;
    }

    public void setClassProperties(ClassProperties classProperties) {
        this.classProperties = classProperties;
    }

    public void setCoachingName(String coachingName) {
        this.coachingName = coachingName;
    }

    public void setCost(Integer cost) {
        this.cost = cost;
    }

    public void setCourse(Course course) {
        this.course = course;
    }

    public void setCourseLogo(String courseLogo) {
        this.courseLogo = courseLogo;
    }

    public void setCourseProgress(CourseProgress courseProgress) {
        this.courseProgress = courseProgress;
    }

    public void setCourses(List<Course_> courses) {
        this.courses = courses;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public void setCreatedby(String createdby) {
        this.createdby = createdby;
    }

    public void setDemoModuleAvailable(boolean demoModuleAvailable) {
        isDemoModuleAvailable = demoModuleAvailable;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescriptions(String descriptions) {
        this.descriptions = descriptions;
    }

    public void setDiscountText(String discountText) {
        this.discountText = discountText;
    }

    public void setExtraFeatures(List<Object> extraFeatures) {
        this.extraFeatures = extraFeatures;
    }

    public void setFeatures(List<Object> features) {
        this.features = features;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsCustom(Boolean isCustom) {
        this.isCustom = isCustom;
    }

    public void setIsHidden(Boolean isHidden) {
        this.isHidden = isHidden;
    }

    public void setIsRecommended(Boolean isRecommended) {
        this.isRecommended = isRecommended;
    }

    public void setItems(Object items) {
        this.items = items;
    }

    public void setLiveVideo(LiveVideo liveVideo) {
        this.liveVideo = liveVideo;
    }

    public void setMinPrice(Integer minPrice) {
        this.minPrice = minPrice;
    }

    public void setNumPurchased(Integer numPurchased) {
        this.numPurchased = numPurchased;
    }

    public void setOldCost(Integer oldCost) {
        this.oldCost = oldCost;
    }

    public void setPostNote(String postNote) {
        this.postNote = postNote;
    }

    public void setPreviousScreen(String previousScreen) {
        this.previousScreen = previousScreen;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public void setRecommendedFor(String recommendedFor) {
        this.recommendedFor = recommendedFor;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setSpecificExams(List<SpecificExam> specificExams) {
        this.specificExams = specificExams;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitles(String titles) {
        this.titles = titles;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Shows only the title. For example, a title of Maths gives {title='Maths'} and a null title
     * gives {title='null'}; no other field appears in this output.
     */
    @Override
    public String toString() {
        return "{" +
                "title='" + title + '\'' +
                '}';
    }
}
