package com.dornerio.tbapp.models.misc;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A blog category (a term of the blog), with the categories filed under it. The blog sends its
 * categories as one flat map, each naming its parent; createTreeFromMap hangs them together.
 */
public class BlogCategory {

    @SerializedName("term_id")
    public String id;

    @SerializedName("name")
    public String name;

    @SerializedName("parent")
    public String parent;

    /** The term taxonomy id that articles and follows name the category by. */
    @SerializedName("term_taxonomy_id")
    public String ttid;

    public transient List<BlogCategory> children = new ArrayList<>();

    public transient boolean isExpanded;

    /**
     * The top categories (no parent, or a parent the map lacks), each with its children, in the
     * map's order.
     */
    public static List<BlogCategory> createTreeFromMap(Map<String, BlogCategory> map) {
        List<BlogCategory> roots = new ArrayList<>();
        if (map == null) return roots;
        Map<String, BlogCategory> byId = new HashMap<>();
        for (Map.Entry<String, BlogCategory> entry : map.entrySet()) {
            BlogCategory category = entry.getValue();
            if (category == null) continue;
            if (category.id == null) category.id = entry.getKey();
            category.children = new ArrayList<>();
            byId.put(category.id, category);
        }
        for (BlogCategory category : map.values()) {
            if (category == null) continue;
            BlogCategory parent = category.parent == null ? null : byId.get(category.parent);
            if (parent != null && parent != category) {
                parent.children.add(category);
            } else {
                roots.add(category);
            }
        }
        return roots;
    }
}
