// Replacement for the absent base library com.lf.tempcore: error kinds a presenter reports to its view.
package com.lf.tempcore.tempEnum;

public enum TempErrorCode {
    ERROR_FAILED
}
