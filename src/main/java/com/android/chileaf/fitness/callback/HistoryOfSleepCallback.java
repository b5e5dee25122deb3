package com.android.chileaf.fitness.callback;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;

import com.android.chileaf.model.HistoryOfSleep;

import java.util.List;

//* Callback interface used to deliver the history of sleep.

public interface HistoryOfSleepCallback {
    //* Callback when the history of sleep result is received.
    void onHistoryOfSleepReceived(@NonNull final BluetoothDevice device, List<HistoryOfSleep> list);
}
