package com.dornerio.tbapp.models.passes;

/**
 * The category an offer belongs to, as the offer payload sends it; nothing reads its fields.
 */
public class Category {
}
