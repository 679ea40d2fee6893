package com.dornerio.tbapp.models.events;

import com.dornerio.tbapp.models.misc.BlogCategory;
import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;

/**
 * The blog's answer with its categories: a flat map of category id to category.
 */
public class EventGsonBlogCategories {

    @SerializedName("success")
    public boolean success;

    @SerializedName("data")
    public LinkedHashMap<String, BlogCategory> data;
}
