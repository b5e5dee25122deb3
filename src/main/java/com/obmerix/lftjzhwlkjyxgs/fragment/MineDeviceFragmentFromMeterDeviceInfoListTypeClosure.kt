package com.obmerix.lftjzhwlkjyxgs.fragment

import com.google.gson.reflect.TypeToken
import com.obmerix.lftjzhwlkjyxgs.entity.MeterDeviceInfo

class MineDeviceFragmentFromMeterDeviceInfoListTypeClosure internal constructor() : TypeToken<List<MeterDeviceInfo>>()
