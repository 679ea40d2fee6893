package com.dornerio.tbapp.models.misc;

/**
 * A section of a test being attempted, with its questions in order.
 */
public class Section {
    public TestQuestion[] questions;
}
