package com.branenor.questionpourfille1.view.common;

import android.view.View;

/**
 * Minimal view contract: all it exposes is its root view.
 */
public interface ViewMvc
{

    /**
     * Get the root view.
     *
     * @return root view
     */
    View getRootView();

}
