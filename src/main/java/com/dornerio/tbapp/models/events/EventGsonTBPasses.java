/*
 * Gson reads success and a nested Data block holding passes, referrer and activePassStudents.
 */
package com.dornerio.tbapp.models.events;

import com.dornerio.tbapp.models.passes.TBValneTro;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The server's answer with the passes on sale.
 */
public class EventGsonTBPasses {

    @SerializedName("success")
    public boolean success;

    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("tbPasses")
        public ArrayList<TBValneTro> tbPasses;

        @SerializedName("referrer")
        public com.dornerio.tbapp.models.referral.ReferInformationItem referrer;

        /**
         * Gson keeps this empty list when the key is absent, as Data has a no-argument
         * constructor; an explicit JSON null still sets null.
         */
        @SerializedName("activePassStudents")
        public ArrayList<String> activePassStudents = new ArrayList<>();
    }
}
