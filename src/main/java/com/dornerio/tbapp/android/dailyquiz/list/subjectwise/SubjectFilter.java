package com.dornerio.tbapp.android.dailyquiz.list.subjectwise;

import com.dornerio.tbapp.models.misc.Test;

import java.util.HashSet;
import java.util.Set;

/** The subjects the daily quiz list is narrowed to (a quiz's category); none picked keeps every quiz. */
public class SubjectFilter {
    private final Set<String> subjectIds = new HashSet<>();

    public SubjectFilter(Set<String> subjectIds) {
        if (subjectIds != null) this.subjectIds.addAll(subjectIds);
    }

    public boolean matches(Test quiz) {
        return subjectIds.isEmpty() || (quiz != null && subjectIds.contains(quiz.category));
    }
}
