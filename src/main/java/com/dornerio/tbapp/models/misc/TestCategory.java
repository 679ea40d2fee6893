package com.dornerio.tbapp.models.misc;

/** A category of a bundle's tests; no caller reads its fields yet. */
public class TestCategory {
}
