package com.dornerio.tbapp.android.home;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * The exam switcher's names (a toolbar spinner), one row of the given layout each.
 */
public class ExamSpinnerAdapter extends ArrayAdapter<String> {

    public ExamSpinnerAdapter(Context context, int layoutRes, List<String> examNames) {
        super(context, layoutRes, examNames);
    }
}
