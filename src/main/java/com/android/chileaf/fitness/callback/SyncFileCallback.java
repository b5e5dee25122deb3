package com.android.chileaf.fitness.callback;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;

import java.io.File;

//* Callback interface used to deliver the file sync progress and result.

public interface SyncFileCallback<T> {
    //* Callback when sync file start.

    void onStart(@NonNull final BluetoothDevice device, String startHand, int type);
    //* Callback when get the file progress.

    void onProgress(@NonNull final BluetoothDevice device, String startHand, int max, long progress, long fileSize);
    //* Callback when sync file success.

    void onSuccess(@NonNull final BluetoothDevice device, String startHand, File file, T t);
    //* Callback when sync file failure.

    void onFailure(@NonNull final BluetoothDevice device, String startHand);
}
