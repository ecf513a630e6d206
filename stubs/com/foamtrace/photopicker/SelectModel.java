// Replacement for the foamtrace PhotoPicker library (com.foamtrace.photopicker): single or multiple choice.
package com.foamtrace.photopicker;

public enum SelectModel {
    SINGLE, MULTI
}
