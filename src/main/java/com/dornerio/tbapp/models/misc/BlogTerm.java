package com.dornerio.tbapp.models.misc;

/**
 * The term (category) a blog post is filed under, as the post payload sends it; the app keeps it
 * with the post and reads none of its fields.
 */
public class BlogTerm {
}
