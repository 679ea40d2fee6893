/*
 * Collects a course's selling content from a JSON response. It holds light and dark theme images,
 * FAQ groups, testimonials, promoted media, reviews, marketing tags, features, recruiters,
 * certificates and placement support, plus nested syllabus, feature, reason and prerequisite
 * blocks. Gson fills every field from its SerializedName key. To pass between Android components,
 * the constructor and writeToParcel carry a fixed subset through a Parcel in one shared order, and
 * CREATOR rebuilds instances from it.
 */
package com.dornerio.tbapp.models.course;

import android.os.Parcel;
import android.os.Parcelable;

import com.dornerio.tbapp.models.velviRa.CourseDetailPointerItem;
import com.dornerio.tbapp.models.velviRa.WhatWillYouGet;
import com.dornerio.tbapp.models.testbookSelect.professionalSkills.MarketingTags;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Course selling content from the response. Only six fields survive parcelling:
 * velviRaImage, introVideoUrl, subjectWiseSyllabus, classFeature, whyTakeThisCourse and
 * preRequisites. Every other field is null after an instance is rebuilt from a Parcel, so code
 * that reads the rest must use the instance built from the response.
 */
public class ClassInfo implements Parcelable {


    /**
     * The first value written to and read from the Parcel.
     */
    @SerializedName("velviRaImage")
    @Expose
    private String velviRaImage;


    /**
     * The JSON key is specialisationInfoDarkThemeImage, while the field and its getter put
     * DarkTheme at the end.
     */
    @SerializedName("specialisationInfoDarkThemeImage")
    @Expose
    private String specialisationInfoImageDarkTheme;

    /**
     * This field, the dark theme image above and both timeline images have getters but no setters,
     * so only Gson assigns them.
     */
    @SerializedName("specialisationInfoImage")
    @Expose
    private String specialisationInfoImage;

    @SerializedName("courseTimelineImage")
    @Expose
    private String courseTimelineImage;

    @SerializedName("courseTimelineDarkThemeImage")
    @Expose
    private String courseTimelineDarkThemeImage;

    /**
     * A list of lists, so each inner list is one group of Faq entries; the outer list is null when
     * the key is absent.
     */
    @SerializedName("faqs")
    @Expose
    private List<List<Faq>> faqs = null;

    @SerializedName("testimonials")
    @Expose
    private List<Testimonial> testimonials = null;

    @SerializedName("promotedMedia")
    @Expose
    private List<PromotionMedia> promotedMedia = null;


    @SerializedName("reviewText")
    @Expose
    private String reviewText;

    @SerializedName("whatWillYouGet")
    @Expose
    private List<WhatWillYouGet> whatWillYouGet = null;

    @SerializedName("classImageFeature")
    @Expose
    private List<CourseDetailPointerItem> classImageFeature = null;

    @SerializedName("reviewImages")
    @Expose
    private List<String> reviewImages = null;

    /**
     * Separate from introVideoUrl, which has its own JSON key and its own accessors.
     */
    @SerializedName("introVideoEntityId")
    @Expose
    private String introVideoEntityId;

    @SerializedName("marketingTags")
    @Expose
    private MarketingTags marketingTags = null;

    @SerializedName("projectsTaught")
    @Expose
    private ProjectsTaught projectsTaught = null;

    /**
     * The JSON key is features, but the field is programFeatures. keyHighlights below uses the
     * same ProgramFeatures type under its own key.
     */
    @SerializedName("features")
    @Expose
    private ProgramFeatures programFeatures = null;

    @SerializedName("topRecruiters")
    @Expose
    private TopRecruiters topRecruiters = null;

    @SerializedName("technologiesTaught")
    @Expose
    private TechnologiesTaught technologiesTaught = null;

    /**
     * The JSON key is certificate. getCertificateList, getCourseCertificateList and both setters
     * all read and write this one field.
     */
    @SerializedName("certificate")
    @Expose
    private List<CourseCertificate> courseCertificateList = null;

    @SerializedName("keyHighlights")
    @Expose
    private ProgramFeatures keyHighlights = null;

    /**
     * This field and placementSupportPDF have getters only, so only Gson fills them.
     */
    @SerializedName("placementSupportData")
    @Expose
    private List<PlacementSupportDataItem> placementSupportData;

    @SerializedName("placementSupportPDF")
    @Expose
    private String placementSupportPDF;

    /**
     * The second string in the Parcel, right after velviRaImage.
     */
    @SerializedName("introVideoUrl")
    @Expose
    private String introVideoUrl;

    /**
     * This and the next three fields must implement Parcelable, because the constructor and
     * writeToParcel move them with readParcelable and writeParcelable.
     */
    @SerializedName("subjectWiseSyllabus")
    @Expose
    private SubjectWiseSyllabus subjectWiseSyllabus;

    @SerializedName("classFeature")
    @Expose
    private ClassFeature classFeature;

    @SerializedName("whyTakeThisCourse")
    @Expose
    private WhyTakeThisCourse whyTakeThisCourse;


    @SerializedName("preRequisites")
    @Expose
    private PreRequisites preRequisites;


    /**
     * Reads two strings and then four Parcelables, in the order writeToParcel uses. Each
     * readParcelable gets its own type's class loader so the nested class can be found, and
     * returns null where a null was written. Changing this order without changing writeToParcel
     * would assign values to the wrong fields or fail to read.
     */
    protected ClassInfo(Parcel in) {
        velviRaImage = in.readString();
        introVideoUrl = in.readString();
        subjectWiseSyllabus = in.readParcelable(SubjectWiseSyllabus.class.getClassLoader());
        classFeature = in.readParcelable(ClassFeature.class.getClassLoader());
        whyTakeThisCourse = in.readParcelable(WhyTakeThisCourse.class.getClassLoader());
        preRequisites = in.readParcelable(PreRequisites.class.getClassLoader());
    }

    /**
     * Called by the Android framework to rebuild a ClassInfo from a Parcel through the protected
     * constructor, and to allocate typed arrays.
     */
    public static final Creator<ClassInfo> CREATOR = new Creator<ClassInfo>() {
        @Override
        public ClassInfo createFromParcel(Parcel in) {
            return new ClassInfo(in);
        }

        @Override
        public ClassInfo[] newArray(int size) {
            return new ClassInfo[size];
        }
    };

    /**
     * Same field as getCourseCertificateList, so either name returns the same list.
     */
    public List<CourseCertificate> getCertificateList() {
        return courseCertificateList;
    }

    /**
     * Replaces the same list that setCourseCertificateList replaces.
     */
    public void setCertificateList(List<CourseCertificate> courseCertificateList) {
        this.courseCertificateList = courseCertificateList;
    }

    public ClassFeature getClassFeature() {
        return classFeature;
    }

    public void setClassFeature(ClassFeature classFeature) {
        this.classFeature = classFeature;
    }

    public List<CourseDetailPointerItem> getClassImageFeature() {
        return classImageFeature;
    }

    public void setClassImageFeature(List<CourseDetailPointerItem> classImageFeature) {
        this.classImageFeature = classImageFeature;
    }

    public List<CourseCertificate> getCourseCertificateList() {
        return courseCertificateList;
    }

    public void setCourseCertificateList(List<CourseCertificate> courseCertificateList) {
        this.courseCertificateList = courseCertificateList;
    }

    public String getVelviRaImage() {
        return velviRaImage;
    }

    public void setVelviRaImage(String velviRaImage) {
        this.velviRaImage = velviRaImage;
    }

    /**
     * Getter only; there is no matching setter for either timeline image.
     */
    public String getCourseTimelineDarkThemeImage() {
        return courseTimelineDarkThemeImage;
    }

    public String getCourseTimelineImage() {
        return courseTimelineImage;
    }


    public List<List<Faq>> getFaqs() {
        return faqs;
    }

    public void setFaqs(List<List<Faq>> faqs) {
        this.faqs = faqs;
    }

    public String getIntroVideoEntityId() {
        return introVideoEntityId;
    }

    public void setIntroVideoEntityId(String introVideoEntityId) {
        this.introVideoEntityId = introVideoEntityId;
    }

    public String getIntroVideoUrl() {
        return introVideoUrl;
    }

    public void setIntroVideoUrl(String introVideoUrl) {
        this.introVideoUrl = introVideoUrl;
    }

    public ProgramFeatures getKeyHighlights() {
        return keyHighlights;
    }

    public void setKeyHighlights(ProgramFeatures keyHighlights) {
        this.keyHighlights = keyHighlights;
    }

    public MarketingTags getMarketingTags() {
        return marketingTags;
    }

    public void setMarketingTags(MarketingTags marketingTags) {
        this.marketingTags = marketingTags;
    }

    public List<PlacementSupportDataItem> getPlacementSupportData() {
        return placementSupportData;
    }

    /**
     * Holds the raw string from the JSON; nothing here checks that it is a valid link.
     */
    public String getPlacementSupportPDF() {
        return placementSupportPDF;
    }

    public PreRequisites getPreRequisites() {
        return preRequisites;
    }

    public void setPreRequisites(PreRequisites preRequisites) {
        this.preRequisites = preRequisites;
    }

    public ProgramFeatures getProgramFeatures() {
        return programFeatures;
    }

    public void setProgramFeatures(ProgramFeatures programFeatures) {
        this.programFeatures = programFeatures;
    }

    public ProjectsTaught getProjectsTaught() {
        return projectsTaught;
    }

    public void setProjectsTaught(ProjectsTaught projectsTaught) {
        this.projectsTaught = projectsTaught;
    }

    public List<PromotionMedia> getPromotedMedia() {
        return promotedMedia;
    }

    public void setPromotedMedia(List<PromotionMedia> promotedMedia) {
        this.promotedMedia = promotedMedia;
    }

    public List<String> getReviewImages() {
        return reviewImages;
    }

    public void setReviewImages(List<String> reviewImages) {
        this.reviewImages = reviewImages;
    }

    public String getReviewText() {
        return reviewText;
    }

    public void setReviewText(String reviewText) {
        this.reviewText = reviewText;
    }

    /**
     * Getter only, like getSpecialisationInfoImageDarkTheme; Gson is the only writer.
     */
    public String getSpecialisationInfoImage() {
        return specialisationInfoImage;
    }

    public String getSpecialisationInfoImageDarkTheme() {
        return specialisationInfoImageDarkTheme;
    }

    public SubjectWiseSyllabus getSubjectWiseSyllabus() {
        return subjectWiseSyllabus;
    }

    public void setSubjectWiseSyllabus(SubjectWiseSyllabus subjectWiseSyllabus) {
        this.subjectWiseSyllabus = subjectWiseSyllabus;
    }

    public TechnologiesTaught getTechnologiesTaught() {
        return technologiesTaught;
    }

    public void setTechnologiesTaught(TechnologiesTaught technologiesTaught) {
        this.technologiesTaught = technologiesTaught;
    }

    public List<Testimonial> getTestimonials() {
        return testimonials;
    }

    public void setTestimonials(List<Testimonial> testimonials) {
        this.testimonials = testimonials;
    }

    public TopRecruiters getTopRecruiters() {
        return topRecruiters;
    }

    public void setTopRecruiters(TopRecruiters topRecruiters) {
        this.topRecruiters = topRecruiters;
    }

    public List<WhatWillYouGet> getWhatWillYouGet() {
        return whatWillYouGet;
    }

    public void setWhatWillYouGet(List<WhatWillYouGet> whatWillYouGet) {
        this.whatWillYouGet = whatWillYouGet;
    }

    public WhyTakeThisCourse getWhyTakeThisCourse() {
        return whyTakeThisCourse;
    }

    public void setWhyTakeThisCourse(WhyTakeThisCourse whyTakeThisCourse) {
        this.whyTakeThisCourse = whyTakeThisCourse;
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are placed in the Parcel.
        return 0;
    }

    /**
     * The write order must stay velviRaImage, introVideoUrl, then the four Parcelables,
     * matching the constructor. flags are passed through to each nested writeToParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(velviRaImage);
        dest.writeString(introVideoUrl);
        // writeParcelable records the class name before the contents, which lets readParcelable in
        // the constructor rebuild the right type or return null.
        dest.writeParcelable(subjectWiseSyllabus, flags);
        dest.writeParcelable(classFeature, flags);
        dest.writeParcelable(whyTakeThisCourse, flags);
        dest.writeParcelable(preRequisites, flags);
    }
}
