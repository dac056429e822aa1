/*
 * Builds the factories a screen needs from one activity. The LayoutInflater is taken once and
 * shared by every ViewMvcFactory made here.
 */
package com.branenor.questionpourfille1.controller.common;

import android.app.Activity;
import android.view.LayoutInflater;

public class ControllerCompositionRoot {

    private Activity mActivity;
    private LayoutInflater mLayoutInflater;

    public ControllerCompositionRoot(Activity activity) {
        mActivity = activity;
        mLayoutInflater = LayoutInflater.from(activity);
    }

    public ViewMvcFactory getViewMvcFactory() {
        // Each getter returns a new factory on every call; only the activity and the inflater are
        // shared.
        return new ViewMvcFactory(mLayoutInflater);
    }
    public AdapterFactory getAdapterFactory(){
        return new AdapterFactory(mActivity);
    }

    public DialogFactory getDialogFactory(){
        return new DialogFactory(mActivity);
    }

}
