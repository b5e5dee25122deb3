package com.android.chileaf.fitness.callback;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;

import java.io.File;

//* Callback interface used to deliver the file sync progress and result.

public interface SyncFileCallback<T> {
    //* Callback when sync file start.

    void onStart(@NonNull final BluetoothDevice device, String fileName, int fileSize);
    //* Callback when get the file progress.

    void onProgress(@NonNull final BluetoothDevice device, String fileName, int percent, long received, long fileSize);
    //* Callback when sync file success.

    void onSuccess(@NonNull final BluetoothDevice device, String fileName, File file, T t);
    //* Callback when sync file failure.

    void onFailure(@NonNull final BluetoothDevice device, String fileName);
}
