/*
 * Holds the list of blog posts read from the JSON key articles.
 */
package com.dornerio.tbapp.models.exam.examScreen

import com.dornerio.tbapp.models.misc.BlogPost
import com.google.gson.annotations.SerializedName

data class PrepArticles(
    @SerializedName("articles")
    val articles: ArrayList<BlogPost>
)
