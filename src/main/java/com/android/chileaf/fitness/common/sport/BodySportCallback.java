/*
 * Receives the speed, cadence and heart values decoded from one sport data frame.
 */
package com.android.chileaf.fitness.common.sport;

import android.bluetooth.BluetoothDevice;

public interface BodySportCallback {

    void onSportReceived(final BluetoothDevice device, final int speed, final int cadence, final int heart);

}
