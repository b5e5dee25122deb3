package com.android.chileaf.fitness.callback;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;

import com.android.chileaf.model.HistoryOfSport;

import java.util.List;

//* Callback interface used to deliver the history of sport.

public interface HistoryOfSportCallback {
    //* Callback when the history of sport result is received.
    void onHistoryOfSportReceived(@NonNull final BluetoothDevice device, List<HistoryOfSport> list);
}
