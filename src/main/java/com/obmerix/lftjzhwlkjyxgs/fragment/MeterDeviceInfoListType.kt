/*
 * Subclass of Gson's TypeToken that captures List<MeterDeviceInfo> so Gson can rebuild typed
 * lists.
 */
package com.obmerix.lftjzhwlkjyxgs.fragment

import com.google.gson.reflect.TypeToken
import com.obmerix.lftjzhwlkjyxgs.entity.MeterDeviceInfo

class MeterDeviceInfoListType internal constructor() : TypeToken<List<MeterDeviceInfo>>()
