/*
 * Subclass of Gson's TypeToken that captures the generic type List<EDSDeviceInfo> for
 * deserialization.
 */
package com.obmerix.lftjzhwlkjyxgs.fragment

import com.google.gson.reflect.TypeToken
import com.obmerix.lftjzhwlkjyxgs.entity.EDSDeviceInfo

class EDSDeviceInfoListType internal constructor() : TypeToken<List<EDSDeviceInfo>>()
