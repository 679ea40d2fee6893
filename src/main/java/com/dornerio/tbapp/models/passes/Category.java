package com.dornerio.tbapp.models.passes;

/**
 * The category an offer on a pass belongs to. The app keeps it with the offer and reads none of
 * its fields.
 */
public class Category {
}
