package com.dornerio.tbapp.models.velviRa;

import java.io.Serializable;

/**
 * A label of a course, by its key in the course's labels; condition says which state it marks
 * ("starts-in", "starting-soon", ...).
 */
public class Lable implements Serializable {
    public String condition;
}
