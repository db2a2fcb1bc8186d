/*
 * Creates the shared DataContext when the process starts, before any activity can query it.
 */
package com.beltetix.app.exercise;

import android.app.Application;

import com.beltetix.kmf.android.data.context.DataContext;

public class ExerciseApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        DataContext.init(this);
    }
}
