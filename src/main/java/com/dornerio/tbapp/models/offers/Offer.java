package com.dornerio.tbapp.models.offers;

import java.io.Serializable;

/**
 * The offers block of a course's data.
 */
public class Offer implements Serializable {
}
