/*
 * A shared callback that does nothing, for places needing a () -> Unit.
 */
package com.obmerix.lftjzhwlkjyxgs.activity

internal val NoOpAction: () -> Unit = { }
