package com.android.chileaf.fitness.callback;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;

//* Callback interface used to deliver the shift status.

public interface ShiftStatusCallback {
    //* Callback when the shift status is received.
    void onShiftStatusReceived(@NonNull final BluetoothDevice device, int front, int back, boolean status);
}
