// Stand-in for the flask colour picker's ColorPickerView (the library can't be had here): holds only the wheel-type names.
package com.flask.colorpicker;

public class ColorPickerView {
    public enum WHEEL_TYPE {
        FLOWER, CIRCLE
    }
}
