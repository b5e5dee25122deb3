package com.android.chileaf.fitness.callback;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;

//* Callback interface used to deliver the number of falls.

public interface NumberOfFallsCallback {
    //* Callback when the number of falls is received.
    void onNumberOfFallsReceived(@NonNull final BluetoothDevice device, int data);
}
