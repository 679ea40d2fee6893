/*
 * Models one blog post that Gson can read from either of two JSON shapes, since the keys for id,
 * date, slug, title and excerpt each also accept an alternate name. Equality and hashing go only
 * by id, so posts with the same id match in sets and maps whatever their other fields hold. clone
 * gives a shallow Object.clone copy.
 */
package com.dornerio.tbapp.models.misc;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class BlogPost implements Cloneable{
    
    /**
     * Stores summary as content, description as completeContent and catId as ttid; id keeps its
     * default empty string.
     */
    public BlogPost(String title, long date, int word_count, boolean saved, String summary, String catId, String description, String slug, String categoryName) {
        this.title = title;
        this.date = date;
        this.word_count = word_count;
        this.saved = saved;
        this.content = summary;
        this.completeContent = description;
        this.ttid = catId;
        this.slug = slug;
        this.categoryName = categoryName;
    }
    
    @SerializedName(value = "post_id", alternate = "id")
    public String id = "";

    public Double saved_time;
    
    @SerializedName(value = "date", alternate = "post_date")
    public long date;
    
    public int word_count;
    public Integer index;

    public String searchId;
    public String searchPage;

    @Override
    public boolean equals(Object obj) {
        // Two posts are equal only when the other post's id is non-null and equal to this id; for
        // any other type, identity decides.
        if (obj instanceof BlogPost) {
            String idFromOtherPost = ((BlogPost)obj).id;
            if(idFromOtherPost == null){
                return false;
            }
            return idFromOtherPost.equals(id);
        }
        return super.equals(obj);
    }

    @SerializedName(value = "slug", alternate = "post_name")
    public String slug;
    
    @SerializedName(value = "terms")
    public BlogTerm blogTerm;

    public String categoryName;

    public int operation = 0;
    
    @SerializedName(value = "title", alternate = "post_title")
    public String title;
    
    @SerializedName(value = "content", alternate = "post_excerpt")
    public String content;
    
    public boolean saved;
    
    public boolean seen;
    
    public String ttid;
    
    public boolean synced;
    
    public String completeContent;
    
    public BlogPost() {}
    
    public String getCategoryId() {
        return this.ttid;
    }
    
    @Override
    public int hashCode() {
        
        // Objects.hashCode gives 0 for a null id, so the hash depends only on id, as equals does.
        return Objects.hashCode(id);
    }
    
    public void setCategoryId(String id) {
        this.ttid = id;
    }
    
    public BlogPost clone() throws CloneNotSupportedException {
    
        return (BlogPost)super.clone();
    }
}
