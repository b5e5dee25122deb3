package com.android.chileaf.fitness.callback;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;

import com.android.chileaf.model.HistoryOfRespiratoryRate;

import java.util.List;

//* Callback interface used to deliver the history of respiratory rate data.

public interface HistoryOfRRDataCallback {
    //* Callback when the history of respiratory rate data is received.
    void onHistoryOfRRDataReceived(@NonNull final BluetoothDevice device, List<HistoryOfRespiratoryRate> list);
}
