package com.dornerio.tbapp.models.misc;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The quizzes of a course with the categories they belong to.
 */
public class Tests {
    public ArrayList<Test> quizzes;
    public ArrayList<Category> categories;

    /** The category with this id, or null when the list has none. */
    public Category getCategory(String id) {
        if (categories == null || id == null) {
            return null;
        }
        for (Category category : categories) {
            if (id.equals(category.id)) {
                return category;
            }
        }
        return null;
    }

    public static class Category implements Serializable {
        public String id;
        public String name;
    }
}
