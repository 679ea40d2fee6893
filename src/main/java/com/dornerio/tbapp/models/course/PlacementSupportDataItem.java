package com.dornerio.tbapp.models.course;

/**
 * One entry of the "placementSupportData" list of a skill course's class info.
 */
public class PlacementSupportDataItem {

}
