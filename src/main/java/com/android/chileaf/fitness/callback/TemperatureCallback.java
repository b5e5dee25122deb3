package com.android.chileaf.fitness.callback;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;

//* Callback interface used to deliver the temperature.

public interface TemperatureCallback {
    //* Callback when the current temperature is received.
    void onTemperatureReceived(@NonNull final BluetoothDevice device, float currentTemp, float minTemp, float maxTemp);
}
