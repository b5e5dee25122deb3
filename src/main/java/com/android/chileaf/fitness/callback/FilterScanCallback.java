package com.android.chileaf.fitness.callback;

import androidx.annotation.NonNull;

import java.util.List;

import no.nordicsemi.android.support.v18.scanner.ScanResult;

//* Callback interface used to deliver scan results.

public interface FilterScanCallback {
    //* Callback when batch results are delivered.

    default void onBatchScanResults(@NonNull final List<ScanResult> results) {
    }

    //* Callback when scan could not be started.

    default void onScanFailed(final int errorCode) {
    }

    /**
     * @param callbackType Determines how this callback was triggered.
     */
    default void onScanResult(final int callbackType, @NonNull final ScanResult result) {
    }

    //* Callback when the filtered scan results are received.
    void onFilterScanResults(@NonNull final List<ScanResult> results);
}
