package com.dornerio.tbapp.models.ixbeVex.model.moduleUpdate;

import java.io.Serializable;

/**
 * The payload of a module update reply; no caller reads a field of it yet.
 */
public class Data implements Serializable {

    private static final long serialVersionUID = 1L;
}
