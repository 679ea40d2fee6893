package com.dornerio.tbapp.models.passes;

/**
 * One change made to an offer: when ("on") and by whom ("userId"), the same record as the offer's
 * CreatedBy.
 */
public class UpdatedBy extends CreatedBy {
}
