// Replacement for the absent base library com.lf.tempcore: network states a view reports to its presenter.
package com.lf.tempcore.tempEnum;

public enum TempNetType {
    NET_DISABLED,
    NET_WIFI,
    NET_MOBILE
}
