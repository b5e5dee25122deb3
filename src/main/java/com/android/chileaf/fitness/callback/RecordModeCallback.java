package com.android.chileaf.fitness.callback;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;

//* Callback interface used to deliver the record mode.

public interface RecordModeCallback {
    //* Callback when the record mode is received.
    void onRecordModeReceived(@NonNull final BluetoothDevice device, boolean automatic);
}
