package com.dornerio.tbapp.models.misc;

import java.io.Serializable;

/**
 * An exam target a test is made for.
 */
public class Target implements Serializable {
    public String id;
    public String title;

    public String getTitle() {
        return title;
    }
}
