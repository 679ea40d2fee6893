/*
 * Keeps the course id for the quiz list and forwards both fetches to CourseApi for it. courseId is
 * public and mutable; the list activity rewrites it on an exam change, and every later fetch uses
 * the new value. A null or empty id given to the constructor falls back to the stored exam
 * selection. The context is held in a WeakReference, so get() can return null once the context has
 * been collected, and that null is passed on unchanged.
 */
package com.dornerio.tbapp.android.dailyquiz.list;

import android.content.Context;
import android.text.TextUtils;

import app.network2.CourseApi;
import app.network2.ResponseCallback;
import app.prefs.AppPrefs;

import com.dornerio.tbapp.models.misc.MyTests;
import com.dornerio.tbapp.models.misc.Tests;

import java.lang.ref.WeakReference;

class QuizListDataSource {
    public String courseId;

    private CourseApi repository;
    private WeakReference<Context> contextRef;

    QuizListDataSource(Context context, String courseId) {
        repository = new CourseApi();
        contextRef = new WeakReference<Context>(context);
        this.courseId = TextUtils.isEmpty(courseId) ? AppPrefs.getSelectedExam() : courseId;
    }

    public String getCourseId() {
        return courseId;
    }

    void fetchMyTests(ResponseCallback<MyTests> callback) {
        repository.fetchStudentCourseProducts(contextRef.get(), courseId, AppPrefs.getUserId(), callback);
    }

    void fetchTests(ResponseCallback<Tests> callback) {
        repository.fetchCategories(contextRef.get(), courseId, callback);
    }
}
