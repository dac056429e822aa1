/*
 * Base for view classes that keep one root `View` set by a subclass. `getContext` and
 * `findViewById` both read through that root, so `setRootView` must run before either is called.
 */
package com.branenor.questionpourfille1.view.common;

import android.content.Context;
import android.view.View;

/*
 * A view which has a rootview. It is the base class
 */
public abstract class BaseViewMvc implements ViewMvc
{

    private View mView;

    public void setRootView(View rootView)
    {
        mView = rootView;
    }

    @Override
    public View getRootView()
    {
        return mView;
    }

    public Context getContext()
    {
        return getRootView().getContext();
    }

    /**
     * The generic return type lets callers assign the result to any `View` subtype without a cast.
     */
    public <T extends View> T findViewById(int id)
    {
        return getRootView().findViewById(id);
    }

}
