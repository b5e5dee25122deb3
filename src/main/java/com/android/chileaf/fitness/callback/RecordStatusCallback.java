package com.android.chileaf.fitness.callback;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;

//* Callback interface used to deliver the record status.

public interface RecordStatusCallback {
    //* Callback when the record status is received.
    void onRecordStatusReceived(@NonNull final BluetoothDevice device, int status);
}
