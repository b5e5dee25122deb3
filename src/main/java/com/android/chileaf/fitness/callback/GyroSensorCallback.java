package com.android.chileaf.fitness.callback;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;

//* Callback interface used to deliver the gyro sensor data.

public interface GyroSensorCallback {
    //* Callback when the gyro sensor data is received.
    void onGyroSensorReceived(@NonNull final BluetoothDevice device, int x, int y, int z);
}
