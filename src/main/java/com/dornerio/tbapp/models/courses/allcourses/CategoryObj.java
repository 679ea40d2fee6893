package com.dornerio.tbapp.models.courses.allcourses;

/**
 * The "categoryObj" of a listed class: the category it is filed under.
 */
public class CategoryObj {
}
