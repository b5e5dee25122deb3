package com.android.chileaf.fitness.callback;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;

//* Callback interface used to deliver the pedometer.

public interface PedometerCallback {
    //* Callback when the pedometer is received.
    void onPedometerReceived(@NonNull final BluetoothDevice device, boolean isOpen, int step, int distance);
}
