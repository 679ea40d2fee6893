/*
 * Describes a named test with an availability window and turns its dates into display strings
 * through string resources. Instances sort by start date, then by name.
 */
package com.dornerio.tbapp.models.release_plan;

import android.content.Context;

import com.dornerio.tbapp.libs.DateUtils3;
import com.dornerio.tbapp.resource_module.R;

import java.util.Date;

public class CategorizedTest implements Comparable<CategorizedTest> {

    public Date availTill;
    public Date availFrom;
    public String name;
    private Context context;

    public CategorizedTest(Context context, String name, Date availTill, Date availFrom) {

        this.name = name;
        this.availTill = availTill;
        this.availFrom = availFrom;
        this.context = context;

    }

    public String getAvailFrom() {
        // Replaces the {date} placeholder in the resource string with availFrom formatted as a
        // three-letter month, a two-digit day and a four-digit year.
        return context.getString(R.string.avail_from).replace("{date}", DateUtils3.formatDate(availFrom, "MMM dd, yyyy"));
    }

    public String getAvailTill() {
        return context.getString(R.string.avail_till).replace("{date}", DateUtils3.formatDate(availTill, "MMM dd, yyyy"));
    }

    public String getName() {
        return name;
    }

    /**
     * True only when availFrom is strictly earlier than the current time. A start equal to now, to
     * the millisecond, counts as unavailable.
     */
    public boolean isAvailable() {
        if (availFrom.getTime() < new Date().getTime()) return true;
        else return false;
    }

    @Override
    public int compareTo(CategorizedTest o) {
        if (availFrom.equals(o.availFrom))
            return name.compareTo(o.name);
        else
            return availFrom.compareTo(o.availFrom);
    }
}
