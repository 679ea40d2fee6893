/*
 * Holds a review with a reviewer name, an image, the review text and a Float rating, which Gson
 * reads from JSON. It also holds classId and courseName, which have no Gson annotations and are
 * set through the six-argument constructor or the setters. It has no Parcelable support.
 */
package com.dornerio.tbapp.models.course;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Testimonial {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("review")
    @Expose
    private String review;
    @SerializedName("rating")
    @Expose
    private Float rating;

    private String classId;
    private String courseName;

    /**
     * The argument order differs from the field order: image comes before name. Swapping the first
     * two strings still compiles but puts the image into name.
     */
    public Testimonial(String image, String name, String review, Float rating, String courseName, String classId) {
        this.image = image;
        this.name = name;
        this.review = review;
        this.rating = rating;
        this.courseName = courseName;
        this.classId = classId;
    }

    public String getClassId() {
        return classId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public Float getRating() {
        return rating;
    }

    public String getReview() {
        return review;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRating(Float rating) {
        this.rating = rating;
    }

    public void setReview(String review) {
        this.review = review;
    }
}
