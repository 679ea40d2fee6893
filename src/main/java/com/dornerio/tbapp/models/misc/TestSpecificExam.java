package com.dornerio.tbapp.models.misc;

import java.io.Serializable;

/**
 * An exam that a test or product is specific to: its id, its name and its place in the exam list.
 */
public class TestSpecificExam implements Serializable {
    public String id;
    public String name;
    public int order;
}
