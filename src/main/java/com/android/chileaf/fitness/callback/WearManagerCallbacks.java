/*
 * Declares no members of its own; it only inherits FitnessManagerCallbacks.
 */
package com.android.chileaf.fitness.callback;

import com.android.chileaf.fitness.FitnessManagerCallbacks;

public interface WearManagerCallbacks extends FitnessManagerCallbacks {
}
