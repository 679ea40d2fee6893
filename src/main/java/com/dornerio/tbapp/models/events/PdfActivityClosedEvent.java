package com.dornerio.tbapp.models.events;

/**
 * Posted when the PDF viewer of a note closes.
 */
public class PdfActivityClosedEvent {
}
