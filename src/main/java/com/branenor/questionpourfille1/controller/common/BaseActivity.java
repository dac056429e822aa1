/*
 * Activity base that gives subclasses one lazily built ControllerCompositionRoot, kept for the
 * life of the activity instance.
 */
package com.branenor.questionpourfille1.controller.common;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    private ControllerCompositionRoot mControllerCompositionRoot;

    public ControllerCompositionRoot getControllerCompositionRoot() {
        // Created on the first call and reused afterwards, so all callers in one activity share
        // the same root.
        if (mControllerCompositionRoot == null) {
            mControllerCompositionRoot = new ControllerCompositionRoot(this);
        }
        return mControllerCompositionRoot;
    }

    public final Context getContext() {
        return this;
    }
}
