// Replacement for the colour picker library (not served): the wheel types that its builder takes.
package com.flask.colorpicker;

public class ColorPickerView {
    public enum WHEEL_TYPE {
        FLOWER
    }
}
