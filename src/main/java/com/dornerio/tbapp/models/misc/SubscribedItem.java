package com.dornerio.tbapp.models.misc;

/**
 * One of the student's subscriptions, as "subscriptions" lists them.
 */
public class SubscribedItem {
    public String _id;
}
