/*
 * Gives card views by position, their count and a base elevation, next to a shared maximum
 * elevation factor.
 */
package com.dramevik.qisheng.activity.adviser;

import android.support.v7.widget.CardView;

public interface CardAdapter {

    int MAX_ELEVATION_FACTOR = 8;

    float getBaseElevation();

    CardView getCardViewAt(int position);

    int getCount();
}
