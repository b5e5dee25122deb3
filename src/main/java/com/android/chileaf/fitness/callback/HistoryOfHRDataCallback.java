package com.android.chileaf.fitness.callback;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;

import com.android.chileaf.model.HistoryOfHeartRate;

import java.util.List;

//* Callback interface used to deliver the history of heart rate data.

public interface HistoryOfHRDataCallback {
    //* Callback when the history of heart rate data is received.
    void onHistoryOfHRDataReceived(@NonNull final BluetoothDevice device, List<HistoryOfHeartRate> list);
}
