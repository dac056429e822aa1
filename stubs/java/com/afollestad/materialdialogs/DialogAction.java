// Stand-in for Material Dialogs' DialogAction (the library can't be had here): which dialog button was pressed.
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE, NEUTRAL, NEGATIVE
}
