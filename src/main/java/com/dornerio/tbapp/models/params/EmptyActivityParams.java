package com.dornerio.tbapp.models.params;

/**
 * Opens the notifications screen, which needs nothing from its caller.
 */
public class EmptyActivityParams {
}
