package com.android.chileaf.fitness.callback;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;

import com.android.chileaf.model.HistoryOfRecord;

import java.util.List;

//* Callback interface used to deliver the history of heart rate records.

public interface HistoryOfHRRecordCallback {
    //* Callback when the history of record result is received.
    void onHistoryOfHRRecordReceived(@NonNull final BluetoothDevice device, List<HistoryOfRecord> list);
}
