package com.dornerio.tbapp.models.misc;

/**
 * An item of a product bundle (a test or a product), and whether the student has bought it. Two
 * items, or an item and a test, are the same when their ids are.
 */
public class ProductInside extends Test {
    public boolean purchased;

    @Override
    public boolean equals(Object other) {
        return other instanceof Test && id != null && id.equals(((Test) other).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
