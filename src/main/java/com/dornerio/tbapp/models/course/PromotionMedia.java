package com.dornerio.tbapp.models.course;

/**
 * One of the "promotedMedia" entries of a class's info.
 */
public class PromotionMedia {

}
