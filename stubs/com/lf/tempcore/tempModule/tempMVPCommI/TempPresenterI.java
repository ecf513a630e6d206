// Replacement for the absent base library com.lf.tempcore: lifecycle hooks every presenter implements.
package com.lf.tempcore.tempModule.tempMVPCommI;

public interface TempPresenterI {

    void sendRequest();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
