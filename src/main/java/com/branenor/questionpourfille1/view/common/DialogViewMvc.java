/*
 * Contract for a view that opens a dialog around an inflated `View`, dismisses it and cleans up.
 */
package com.branenor.questionpourfille1.view.common;

import android.view.View;

public interface DialogViewMvc
{

    void openDialog(View inflatedView);

    void dismissDialog();

    void onDestroy();

}
