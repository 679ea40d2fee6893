package com.dornerio.tbapp.models.ixbeVex.model.moduleUpdate;

import java.io.Serializable;

/**
 * The payload of a module status update; nothing in it is read.
 */
public class Data implements Serializable {
}
