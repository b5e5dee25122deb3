/*
 * Builds binary command frames and writes them over Bluetooth LE to three peripherals held in
 * SystemParameter: the shifting controller reached through sendEdsData, a power meter and a code
 * meter. A frame is assembled by appending byte arrays: command bytes, often a two-byte address
 * from one of the lookup tables, a value, and last a CRC-16 (Modbus) trailer that
 * calculateWithBytes computes over everything before it. Fixed queries are kept as prebuilt arrays
 * in private fields. Commands that carry a gear number, angle, MAC or firmware chunk are built on
 * each call by private get...Command helpers and sent by a public wrapper. The public
 * get...ByAddressByteArray functions invert the address tables, so callers can map address bytes
 * from a reply back to a number. Firmware upgrade and file transfer are split into start, data and
 * end calls, and the caller chooses their order, since the object keeps no progress state.
 */
package com.obmerix.lftjzhwlkjyxgs.bluetooth

import cn.com.heaton.blelibrary.ble.Ble
import com.obmerix.lftjzhwlkjyxgs.App
import com.obmerix.lftjzhwlkjyxgs.R
import com.obmerix.lftjzhwlkjyxgs.common.Constants
import com.obmerix.lftjzhwlkjyxgs.common.showErrToast
import com.obmerix.lftjzhwlkjyxgs.entity.SystemParameter
import java.util.UUID

/**
 * A singleton, so every caller shares the same prebuilt command fields. No shown code reassigns
 * these fields, so each call sends the same array instance.
 */
object DataSendUtils {
    // 查询前齿轮档位
    private var queryForwardGearCommand = byteArrayOf()

    // 查询后拨齿轮档位
    private var queryAfterGearCommand = byteArrayOf()

    // 查询前、后拨齿轮档位
    private var queryAfterAndForwardGearCommand = byteArrayOf()

    // 查询设备版本信息
    private var queryDeviceInfoCommand = byteArrayOf()

    // 查询设备状态
    private var queryDeviceStatusCommand = byteArrayOf()

    // 前齿轮增加档位
    private var forwardGearAdd = byteArrayOf()

    // 前齿轮减少档位
    private var forwardGearReduce = byteArrayOf()

    // 后拨齿轮A增加档位
    private var afterGearAdd = byteArrayOf()

    // 后拨齿轮A减少档位
    private var afterGearReduce = byteArrayOf()

    // 前齿轮初始校准
    private var forwardInitialCalibrationAdd = byteArrayOf()

    // 前齿轮初始校准
    private var forwardInitialCalibrationReduce = byteArrayOf()

    // 后拨齿轮A初始校准
    private var afterInitialCalibrationAdd = byteArrayOf()

    // 后拨齿轮A初始校准
    private var afterInitialCalibrationReduce = byteArrayOf()

    // 查询后拨齿轮角度值
    private var queryAfterGearAngleAllCommand = byteArrayOf()

    // 查询刹车齿轮角度值
    private var queryBreGearAngleAllCommand = byteArrayOf()


    // 前拨齿轮器Mac地址起始
    private var frontShifterMacAddressStart = byteArrayOf(0x04, 0x00)
    // 后拨齿轮器Mac地址起始
    private var afterShifterMacAddressStart = byteArrayOf(0x04, 0x03)
    // 电机齿轮器Mac地址起始
    private var frontGearMacAddressStart = byteArrayOf(0x04, 0x06)
    // 查询前拨齿轮器Mac地址
    private var queryFrontShifterMacCommand = byteArrayOf()
    // 查询后拨齿轮器Mac地址
    private var queryAfterShifterMacCommand = byteArrayOf()
    // 查询前齿轮Mac地址
    private var queryFrontGearMacCommand = byteArrayOf()
    // 查询前轮、后轮、电机齿轮的Mac
    private var queryDeviceMacAllCommand = byteArrayOf()

    // 查询功率计实时功率数据
    private var queryPowerDataCommand = byteArrayOf()

    // 查询全部校正系数
    private var queryAllRecoupValueCommand = byteArrayOf()

    // 校正系数归零
    private var recoupValueZeroCommand = byteArrayOf()

    // 设备休眠
    private var sleepDeviceCommand = byteArrayOf()

    // 设备关机
    private var shutdownDeviceCommand = byteArrayOf()
    // 查询后轮变速对应的PWM值、档位和角度
    private var queryAfterValueCommand = byteArrayOf()
    // 重置后拨PWM
    private var resetPWMCommand = byteArrayOf()
    //  重置后拨PWM-欧系
    private var resetPWMCommandOX = byteArrayOf()
    // 获取运动模式和齿数
    private var gearAndModeCommand = byteArrayOf()
    // 运动模式
    private var modelCommand = byteArrayOf()


    /**
     * Every shifting-controller command ends here. The frame goes to writeByUuid exactly as given
     * and no CRC is added at this point, so callers must pass a finished frame. Only a null device
     * is rejected: the user sees a toast and nothing is written.
     */
    fun sendEdsData(data: ByteArray) {
        if (SystemParameter.bluetoothDeviceEds != null) {
            // The first UUID names the GATT service and the second the characteristic that is
            // written. Write results arrive in EdsWriteCallback, not as a return value.
            Ble.getInstance<BleRssiDevice>().writeByUuid(SystemParameter.bluetoothDeviceEds,
                data,
                UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e"),
                UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e"),
                EdsWriteCallback())
        } else {
            showErrToast(App.appContext.getString(R.string.eds_device_not_connected))
        }
    }

    // 查询设备版本信息
    fun queryDeviceInfo() {
        // Like the other parameterless queries below, this sends a field built once with the
        // object, so repeated calls send byte-identical frames.
        sendEdsData(queryDeviceInfoCommand)
    }

    // 查询前、后轮档位
    fun queryAfterAndForwardGear() {
        sendEdsData(queryAfterAndForwardGearCommand)
    }

    // 查询后轮某一档位的角度值
    private fun getQueryAfterGearAngleCommand(gearNum: Int): ByteArray {
        // Layout is command bytes, the two-byte gear address, more fixed bytes, then the CRC. A
        // gearNum outside 1..12 gives a zero-length address, so the frame is still sent but two
        // bytes shorter.
        var byteArray = byteArrayOf()
        byteArray += (byteArrayOf())
        byteArray += (getAddressByteArrayByGearNum(gearNum))
        byteArray += (byteArrayOf())
        // The CRC must be appended last because it covers every byte added before it. Appending
        // anything after this line would leave the trailer out of step with the content.
        byteArray += (calculateWithBytes(byteArray))
        return byteArray
    }

    // 查询所有后拨齿轮的角度值
    fun queryAfterGearAngleAll() {
        // Fetches every rear gear angle in one request, while queryAfterGearAngle asks for a
        // single gear.
        sendEdsData(queryAfterGearAngleAllCommand)
    }
    // 查询所有刹车齿轮的角度值
    fun queryBreGearAngleAll() {
        // Brake counterpart of queryAfterGearAngleAll.
        sendEdsData(queryBreGearAngleAllCommand)
    }



    // 查询后拨齿轮档位
    fun queryAfterGear() {
        sendEdsData(queryAfterGearCommand)
    }

    // 查询设备状态
    fun queryDeviceStatus() {
        sendEdsData(queryDeviceStatusCommand)
    }

    // 查询后轮某一档位的角度值
    fun queryAfterGearAngle(gearNum: Int) {
        // gearNum is 1-based; for example, 3 maps to the address 0x04 0x12.
        sendEdsData(getQueryAfterGearAngleCommand(gearNum))
    }

    // 查询前齿轮档位
    fun queryForwardGear() {
        sendEdsData(queryForwardGearCommand)
    }

    // 后拨齿轮增加档位
    fun afterGearAdd() {
        sendEdsData(afterGearAdd)
    }

    // 后拨齿轮减少档位
    fun afterGearReduce() {
        sendEdsData(afterGearReduce)
    }



    // 前拨齿轮增加档位
    fun forwardGearAdd() {
        sendEdsData(forwardGearAdd)
    }

    // 前拨齿轮减少档位
    fun forwardGearReduce() {
        sendEdsData(forwardGearReduce)
    }

    // 后拨齿轮A初始校准增加档位
    fun afterInitialCalibrationGearAdd() {
        sendEdsData(afterInitialCalibrationAdd)
    }

    // 后拨齿轮A初始减少档位
    fun afterInitialCalibrationGearReduce() {
        sendEdsData(afterInitialCalibrationReduce)
    }

    // 前拨齿轮初始校准增加档位
    fun forwardInitialCalibrationGearAdd() {
        sendEdsData(forwardInitialCalibrationAdd)
    }

    // 前拨齿轮初始校准减少档位
    fun forwardInitialCalibrationGearReduce() {
        sendEdsData(forwardInitialCalibrationReduce)
    }


    // 还原全部后轮档位的角度值
    fun revertAllAfterGearAngle(type:Int) {
        // type selects the default angle table; getRevertAllAfterGearAngleCommand shows which
        // values each type sends.
        sendEdsData(getRevertAllAfterGearAngleCommand(type))
    }

    // 还原全部刹车齿轮的角度值
    fun revertAllBreGearAngle() {
        sendEdsData(getRevertAllBreGearAngleCommand())
    }

    /**
     * Writes the default angle of every rear gear in one frame, starting at gear 1's address. Each
     * default contributes two bytes, so a list of 12 values makes a 24-byte payload between the
     * header and the CRC.
     */
    private fun getRevertAllAfterGearAngleCommand(type: Int): ByteArray {
        var byteArray = byteArrayOf()
        // 2 mainCmd length
        byteArray += (byteArrayOf(0x01.toByte(), 0x10.toByte()))
        byteArray += (getAddressByteArrayByGearNum(1))
        byteArray += (byteArrayOf())
        val valueList = mutableListOf<Byte>()
        // Type 6 uses AFTER_ANGLE_VALUE_DEFAULT_OX. Type 2 and every other value, unknown ones
        // included, fall back to AFTER_ANGLE_VALUE_DEFAULT, so the 2 branch and the else branch
        // send the same bytes.
        when (type) {
            2,-> {//新电子
                Constants.AFTER_ANGLE_VALUE_DEFAULT.forEach {
                    // Only indexes 0 and 1 of the converted value are kept, so each angle must fit
                    // in those two bytes. Their order is whatever ByteUtils.intToByteArray
                    // produces.
                    val byteArrayX = ByteUtils.intToByteArray(it.toInt())
                    valueList.add(byteArrayX[0])
                    valueList.add(byteArrayX[1])
                }
            }
            6 -> {//欧系
                Constants.AFTER_ANGLE_VALUE_DEFAULT_OX.forEach {
                    val byteArrayX = ByteUtils.intToByteArray(it.toInt())
                    valueList.add(byteArrayX[0])
                    valueList.add(byteArrayX[1])
                }
            }
            else -> {//老电子
                Constants.AFTER_ANGLE_VALUE_DEFAULT.forEach {
                    val byteArrayX = ByteUtils.intToByteArray(it.toInt())
                    valueList.add(byteArrayX[0])
                    valueList.add(byteArrayX[1])
                }
            }
        }

        byteArray += (valueList.toByteArray())
        byteArray += (calculateWithBytes(byteArray))
        return byteArray
    }

    /**
     * Same layout as the rear-gear revert, but it starts at brake address 1 (0x04 0x20) and is
     * filled from BRE_ANGLE_VALUE_DEFAULT.
     */
    private fun getRevertAllBreGearAngleCommand(): ByteArray {
        var byteArray = byteArrayOf()
        // 2 mainCmd length
        byteArray += (byteArrayOf(0x01.toByte(), 0x10.toByte()))
        byteArray += (getAddressByteArrayByGearNumBre(1))
        byteArray += (byteArrayOf())
        val valueList = mutableListOf<Byte>()
        Constants.BRE_ANGLE_VALUE_DEFAULT.forEach {
            val byteArrayX = ByteUtils.intToByteArray(it.toInt())
            valueList.add(byteArrayX[0])
            valueList.add(byteArrayX[1])
        }
        byteArray += (valueList.toByteArray())
        byteArray += (calculateWithBytes(byteArray))
        return byteArray
    }

    /**
     * Writes one angle for one gear: the address from the 1..12 table, then the angle bytes from
     * ByteUtils.intToByteArray, then the CRC. For gear 12 the address is 0x04 0x1B.
     */
    private fun getReviseAfterGearAngleCommand(gearNum: Int, angle: Int): ByteArray {
        var byteArray = byteArrayOf()
        byteArray += (byteArrayOf())
        byteArray += (getAddressByteArrayByGearNum(gearNum))
        byteArray += (byteArrayOf())
        byteArray += (ByteUtils.intToByteArray(angle))
        byteArray += (calculateWithBytes(byteArray))
        return byteArray
    }
    /**
     * Brake counterpart of the method above. Valid gearNum is 1..4, giving addresses 0x04 0x20
     * through 0x04 0x23; any other value leaves the address out of the frame.
     */
    private fun getReviseBreGearAngleCommand(gearNum: Int, angle: Int): ByteArray {
        var byteArray = byteArrayOf()
        byteArray += (byteArrayOf())
        byteArray += (getAddressByteArrayByGearNumBre(gearNum))
        byteArray += (byteArrayOf())
        byteArray += (ByteUtils.intToByteArray(angle))
        byteArray += (calculateWithBytes(byteArray))
        return byteArray
    }

    fun reviseAfterGearAngleCommand(gearNum: Int, angle: Int){
        // gearNum must be in 1..12, and the angle is encoded by ByteUtils.intToByteArray.
        sendEdsData(getReviseAfterGearAngleCommand(gearNum,angle))
    }
    fun reviseBreGearAngleCommand(gearNum: Int, angle: Int){
        sendEdsData(getReviseBreGearAngleCommand(gearNum,angle))
    }

    /**
     * Maps gear n in 1..12 to 0x04 followed by 0x0F + n, so 1 gives 0x10, 10 gives 0x19 and 12
     * gives 0x1B. Values outside the range yield a zero-length array instead of throwing, so frame
     * builders get no error.
     */
    private fun getAddressByteArrayByGearNum(gearNum: Int): ByteArray {
        return when (gearNum) {
            1 -> byteArrayOf(0x04.toByte(), 0x10.toByte())
            2 -> byteArrayOf(0x04.toByte(), 0x11.toByte())
            3 -> byteArrayOf(0x04.toByte(), 0x12.toByte())
            4 -> byteArrayOf(0x04.toByte(), 0x13.toByte())
            5 -> byteArrayOf(0x04.toByte(), 0x14.toByte())
            6 -> byteArrayOf(0x04.toByte(), 0x15.toByte())
            7 -> byteArrayOf(0x04.toByte(), 0x16.toByte())
            8 -> byteArrayOf(0x04.toByte(), 0x17.toByte())
            9 -> byteArrayOf(0x04.toByte(), 0x18.toByte())
            10 -> byteArrayOf(0x04.toByte(), 0x19.toByte())
            11 -> byteArrayOf(0x04.toByte(), 0x1A.toByte())
            12 -> byteArrayOf(0x04.toByte(), 0x1B.toByte())
            else -> byteArrayOf()
        }
    }
    /**
     * Inverse of getAddressByteArrayByGearNum, for parsing replies. It reads only bytes[0] and
     * bytes[1], so fewer than two elements makes indexing throw. Any pair not in the table returns
     * 0, which cannot clash with a real gear because gears start at 1.
     */
    fun getGearNumByAddressByteArray(bytes:ByteArray): Int {
        return if (bytes[0] == 0x04.toByte() && bytes[1] == 0x10.toByte()) {
            1
        } else if (bytes[0] == 0x04.toByte() && bytes[1] == 0x11.toByte()) {
            2
        } else if (bytes[0] == 0x04.toByte() && bytes[1] == 0x12.toByte()) {
            3
        } else if (bytes[0] == 0x04.toByte() && bytes[1] == 0x13.toByte()) {
            4
        } else if (bytes[0] == 0x04.toByte() && bytes[1] == 0x14.toByte()) {
            5
        } else if (bytes[0] == 0x04.toByte() && bytes[1] == 0x15.toByte()) {
            6
        } else if (bytes[0] == 0x04.toByte() && bytes[1] == 0x16.toByte()) {
            7
        } else if (bytes[0] == 0x04.toByte() && bytes[1] == 0x17.toByte()) {
            8
        } else if (bytes[0] == 0x04.toByte() && bytes[1] == 0x18.toByte()) {
            9
        } else if (bytes[0] == 0x04.toByte() && bytes[1] == 0x19.toByte()) {
            10
        } else if (bytes[0] == 0x04.toByte() && bytes[1] == 0x1A.toByte()) {
            11
        } else if (bytes[0] == 0x04.toByte() && bytes[1] == 0x1B.toByte()) {
            12
        } else {
            0
        }

    }

    /**
     * Brake table with only four slots: n in 1..4 maps to 0x04 followed by 0x1F + n. Any other n
     * gives a zero-length array.
     */
    private fun getAddressByteArrayByGearNumBre(gearNum: Int): ByteArray {
        return when (gearNum) {
            1 -> byteArrayOf(0x04.toByte(), 0x20.toByte())
            2 -> byteArrayOf(0x04.toByte(), 0x21.toByte())
            3 -> byteArrayOf(0x04.toByte(), 0x22.toByte())
            4 -> byteArrayOf(0x04.toByte(), 0x23.toByte())
            else -> byteArrayOf()
        }
    }

    /**
     * Inverse of the brake table: 0x04 0x22 gives 3, an unknown pair gives 0, and fewer than two
     * bytes throws.
     */
    fun getGearNumByAddressByteArrayBre(bytes:ByteArray): Int {
        return if (bytes[0] == 0x04.toByte() && bytes[1] == 0x20.toByte()) {
            1
        } else if (bytes[0] == 0x04.toByte() && bytes[1] == 0x21.toByte()) {
            2
        } else if (bytes[0] == 0x04.toByte() && bytes[1] == 0x22.toByte()) {
            3
        } else if (bytes[0] == 0x04.toByte() && bytes[1] == 0x23.toByte()) {
            4
        } else {
            0
        }

    }

    // 查询三个通讯设备的地址
    fun queryDeviceMacAll() {
        sendEdsData(queryDeviceMacAllCommand)
    }

    /**
     * deviceType numbering here is 1 for the motor gear, 2 for the front shifter and 3 for the
     * rear shifter, which differs from the numbering in getUpgradeFunctionCode. Any other type
     * adds no address bytes.
     */
    private fun getBindDeviceMacCommand(deviceType: Int, mac: String): ByteArray {
        var byteArray = byteArrayOf()
        // 2 mainCmd length
        byteArray += (byteArrayOf(0x01.toByte(), 0x10.toByte()))
        var typeArray = byteArrayOf()
        when (deviceType) {
            // 电机齿轮
            1 -> {
                typeArray += frontGearMacAddressStart
            }
            // 前拨齿轮
            2 -> {
                typeArray += frontShifterMacAddressStart
            }
            // 后拨齿轮
            3 -> {
                typeArray += afterShifterMacAddressStart
            }
        }
        byteArray += typeArray
        byteArray += (byteArrayOf())
        // Colons are stripped so that ByteUtils.hexStringToBytes sees only hex digits. A
        // colon-separated six-octet MAC becomes twelve digits and six bytes.
        val macAdrr = mac.replace(":","")
        byteArray += (ByteUtils.hexStringToBytes(macAdrr) )
        byteArray += (calculateWithBytes(byteArray))
        return byteArray
    }

    // 获取绑定设备所属类型
    fun getBindDeviceType(bytes: ByteArray): Int {
        // Reverses the address choice in getBindDeviceMacCommand, so a reply's first two bytes
        // give the same type 1..3. Unknown pairs give 0, and fewer than two bytes throws.
        return if (bytes[0] == 0x04.toByte() && bytes[1] == 0x06.toByte()) {
            // 电机齿轮
            1
        } else if (bytes[0] == 0x04.toByte() && bytes[1] == 0x00.toByte()) {
            // 前拨齿轮
            2
        } else if (bytes[0] == 0x04.toByte() && bytes[1] == 0x03.toByte()) {
            // 后拨齿轮
            3
        } else {
            0
        }
    }

    // 绑定拨齿轮地址
    fun bindDeviceMac(deviceType: Int, mac: String) {
        // mac may be colon-separated or plain hex. deviceType follows the numbering of
        // getBindDeviceMacCommand.
        sendEdsData(getBindDeviceMacCommand(deviceType, mac))
    }

    // 查询设备版本号
    fun queryDeviceVersion() {
        // Built on each call instead of stored: the CRC is computed over the command bytes and
        // appended, then the whole frame is sent.
        var byteArray = byteArrayOf()
        byteArray += (calculateWithBytes(byteArray))
        sendEdsData(byteArray)
    }

    /**
     * Upgrade frames start with the byte -86 (0xAA as unsigned) and a per-device function code, so
     * deviceType selects the target. size goes through ByteUtils.intTo4ByteArray, so the full Int
     * range of firmware sizes is kept.
     */
    private fun getUpgradeStartCommand(deviceType: Int, size: Int): ByteArray {
        var byteArray = byteArrayOf((-86).toByte(), getUpgradeFunctionCode(deviceType))
        byteArray += (byteArrayOf())
        byteArray += (ByteUtils.intTo4ByteArray(size))
        byteArray += (calculateWithBytes(byteArray))
        return byteArray
    }

    // 开始固件升级
    fun upgradeStart(deviceType: Int, size: Int) {
        // Should come before sendUpgradeData and upgradeEnd for the same deviceType; nothing here
        // enforces that order.
        sendEdsData(getUpgradeStartCommand(deviceType, size))
    }

    // 发送固件数据
    fun sendUpgradeData(deviceType: Int, byteArray: ByteArray, size: Int, packetNum: Int) {
        println("" + packetNum)
        // Frame layout is 0xAA, the function code, 0x03, size as a single byte, the packet number
        // from intToByteArray, then the chunk. size.toByte() keeps only the low eight bits, so the
        // value must be in 0..255 to arrive unchanged; 300 would be sent as 44.
        val sendByteArray = byteArrayOf((-86).toByte(), getUpgradeFunctionCode(deviceType)) + byteArrayOf(0x03.toByte(), size.toByte()) + ByteUtils.intToByteArray(packetNum) + byteArray
        sendEdsData(sendByteArray + calculateWithBytes(sendByteArray))
    }

    // 结束固件升级
    fun upgradeEnd(deviceType: Int) {
        // The end frame is only the 0xAA prefix, the function code and 0x02, followed by the CRC.
        // It carries no data.
        var byteArray = byteArrayOf((-86).toByte(), getUpgradeFunctionCode(deviceType), 0x02.toByte())
        byteArray += (calculateWithBytes(byteArray))
        sendEdsData(byteArray)
    }

    // CRC-16 (Modbus) 校验值
    private fun calculate(data: ByteArray): Int {
        // Starts from 0xFFFF and processes each byte least-significant bit first with the
        // reflected polynomial 0xA001, with no final XOR. The standard check input, the ASCII
        // bytes of "123456789", gives 0x4B37.
        var crc: Int = 0xFFFF
        for (b in data) {
            // Masking with 0xFF turns a negative Kotlin Byte such as -86 into 170 before the XOR.
            // Without the mask, sign extension would set the upper bits of crc.
            crc = crc xor (b.toInt() and 0xFF)
            for (i in 0 until 8) {
                crc = if (crc and 0x0001 != 0) {
                    crc shr 1 xor 0xA001
                } else {
                    crc shr 1
                }
            }
        }
        return crc
    }

    /**
     * The CRC is appended little-endian, so 0x4B37 becomes the bytes 0x37, 0x4B. With this order,
     * running calculate over an intact frame including its trailer yields 0.
     */
    private fun calculateWithBytes(data: ByteArray): ByteArray {
        val crc = calculate(data)
        // 将crc先低位后高位转换为字节数组
        return byteArrayOf((crc and 0xFF).toByte(), (crc shr 8 and 0xFF).toByte())
    }

    // 将整数转换为大端模式的字节数组
    fun intToByteArrayBigEndian(value: Int): ByteArray {
        // Keeps only the low 16 bits: 0x1234 gives 0x12, 0x34, and 70000 (0x11170) gives 0x11,
        // 0x70. Unlike the CRC trailer, the high byte comes first here.
        val byteArray = ByteArray(2)
        byteArray[0] = (value shr 8 and 0xFF).toByte() // 最高有效字节放在第一个元素
        byteArray[1] = (value and 0xFF).toByte() // 最低有效字节放在第二个元素
        return byteArray
    }

    fun sendPowerMeterData(data: ByteArray) {
        // Unlike sendEdsData, this also requires isConnected. A device object that exists but has
        // lost its link is therefore rejected with a toast instead of being written to.
        if (SystemParameter.bluetoothDevicePowerMeter != null && SystemParameter.bluetoothDevicePowerMeter!!.isConnected) {
            // Writes to the 16-bit UUIDs 0xFFE0 (service) and 0xFFE2 (characteristic) in the
            // Bluetooth base UUID form. Results go to PowerMeterWriteCallback.
            Ble.getInstance<BleRssiDevice>().writeByUuid(SystemParameter.bluetoothDevicePowerMeter,
                data,
                UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"),
                UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb"),
                PowerMeterWriteCallback())
        } else {
            showErrToast(App.appContext.getString(R.string.power_meter_device_not_connected))
        }
    }

    // 查询功率计实时功率数据
    fun queryPowerData() {
        // This is the only query sent to the power meter; the correction-coefficient commands
        // below still go through sendEdsData.
        sendPowerMeterData(queryPowerDataCommand)
    }

    // 通过补齿数查询相关地址值
    private fun getAddressByteArrayByRecoupNum(recoupNum: Int): ByteArray {
        // Coefficient slot n in 0..7 maps to 0x04 followed by 0x30 + n. Numbering starts at 0
        // here, unlike the gear tables.
        return when (recoupNum) {
            0 -> byteArrayOf(0x04.toByte(), 0x30.toByte())
            1 -> byteArrayOf(0x04.toByte(), 0x31.toByte())
            2 -> byteArrayOf(0x04.toByte(), 0x32.toByte())
            3 -> byteArrayOf(0x04.toByte(), 0x33.toByte())
            4 -> byteArrayOf(0x04.toByte(), 0x34.toByte())
            5 -> byteArrayOf(0x04.toByte(), 0x35.toByte())
            6 -> byteArrayOf(0x04.toByte(), 0x36.toByte())
            7 -> byteArrayOf(0x04.toByte(), 0x37.toByte())
            else -> byteArrayOf()
        }
    }

    /**
     * Inverse of the coefficient table. It returns -1 for an unknown pair because 0 is a valid
     * slot, so callers must test for -1, not 0.
     */
    fun getRecoupNumByAddressByteArrayBre(bytes:ByteArray): Int {
        return if (bytes[0] == 0x04.toByte() && bytes[1] == 0x30.toByte()) {
            0
        } else if (bytes[0] == 0x04.toByte() && bytes[1] == 0x31.toByte()) {
            1
        } else if (bytes[0] == 0x04.toByte() && bytes[1] == 0x32.toByte()) {
            2
        } else if (bytes[0] == 0x04.toByte() && bytes[1] == 0x33.toByte()) {
            3
        } else if (bytes[0] == 0x04.toByte() && bytes[1] == 0x34.toByte()) {
            4
        } else if (bytes[0] == 0x04.toByte() && bytes[1] == 0x35.toByte()) {
            5
        } else if (bytes[0] == 0x04.toByte() && bytes[1] == 0x36.toByte()) {
            6
        } else if (bytes[0] == 0x04.toByte() && bytes[1] == 0x37.toByte()) {
            7
        } else {
            -1
        }
    }

    // 查询所有校正系数
    fun queryAllRecoupValue() {
        sendEdsData(queryAllRecoupValueCommand)
    }

    // 设置校正系数
    private fun getReviseRecoupValueCommand(recoupNum: Int, value: Int): ByteArray {
        var byteArray = byteArrayOf()
        // Unlike the other write commands, this frame opens directly with the slot address. An
        // out-of-range recoupNum leaves the address out.
        byteArray += (getAddressByteArrayByRecoupNum(recoupNum))
        byteArray += byteArrayOf()
        byteArray += ByteUtils.intToByteArray(value)
        byteArray += (calculateWithBytes(byteArray))
        return byteArray
    }

    fun reviseRecoupValue(recoupNum: Int, value: Int) {
        sendEdsData(getReviseRecoupValueCommand(recoupNum, value))
    }

    // 校正系数归零
    fun reviseRecoupValueZero() {
        sendEdsData(recoupValueZeroCommand)
    }

    // 设备休眠
    fun sleepDevice() {
        sendEdsData(sleepDeviceCommand)
    }
    // 设备关机
    fun shutdownDevice() {
        sendEdsData(shutdownDeviceCommand)
    }
    // 查询后轮变速对应的PWM值、档位和角度
    fun queryAfterValue() {
        sendEdsData(queryAfterValueCommand)
    }

    // 通过档位查询相关数据
    private fun getAddressByteArrayByNum(recoupNum: Int): ByteArray {
        // Numbers 1 and 2 map to 0x40 and 0x41, 3 to 0x43 and 4 to 0x45. From 4 on the second byte
        // is 0x41 + n, so 10 gives 0x4B and 29 gives 0x5E; 0x42 and 0x44 are never produced.
        // Values outside 1..29 give a zero-length address.
        return when (recoupNum) {
            1 -> byteArrayOf(0x04.toByte(), 0x40.toByte())
            2 -> byteArrayOf(0x04.toByte(), 0x41.toByte())
            3 -> byteArrayOf(0x04.toByte(), 0x43.toByte())
            4 -> byteArrayOf(0x04.toByte(), 0x45.toByte())
            5 -> byteArrayOf(0x04.toByte(), 0x46.toByte())
            6 -> byteArrayOf(0x04.toByte(), 0x47.toByte())
            7 -> byteArrayOf(0x04.toByte(), 0x48.toByte())
            8 -> byteArrayOf(0x04.toByte(), 0x49.toByte())
            9 -> byteArrayOf(0x04.toByte(), 0x4A.toByte())
            10 -> byteArrayOf(0x04.toByte(), 0x4B.toByte())
            11 -> byteArrayOf(0x04.toByte(), 0x4C.toByte())
            12 -> byteArrayOf(0x04.toByte(), 0x4D.toByte())
            13 -> byteArrayOf(0x04.toByte(), 0x4E.toByte())
            14 -> byteArrayOf(0x04.toByte(), 0x4F.toByte())
            15 -> byteArrayOf(0x04.toByte(), 0x50.toByte())
            16 -> byteArrayOf(0x04.toByte(), 0x51.toByte())
            17 -> byteArrayOf(0x04.toByte(), 0x52.toByte())
            18 -> byteArrayOf(0x04.toByte(), 0x53.toByte())
            19 -> byteArrayOf(0x04.toByte(), 0x54.toByte())
            20 -> byteArrayOf(0x04.toByte(), 0x55.toByte())
            21 -> byteArrayOf(0x04.toByte(), 0x56.toByte())
            22 -> byteArrayOf(0x04.toByte(), 0x57.toByte())
            23 -> byteArrayOf(0x04.toByte(), 0x58.toByte())
            24 -> byteArrayOf(0x04.toByte(), 0x59.toByte())
            25 -> byteArrayOf(0x04.toByte(), 0x5A.toByte())
            26 -> byteArrayOf(0x04.toByte(), 0x5B.toByte())
            27 -> byteArrayOf(0x04.toByte(), 0x5C.toByte())
            28 -> byteArrayOf(0x04.toByte(), 0x5D.toByte())
            29 -> byteArrayOf(0x04.toByte(), 0x5E.toByte())
            else -> byteArrayOf()
        }
    }

    // 设置后轮PWM值
    private fun getAfterValuePWMCommand(num: Int,value:Any): ByteArray {
        var byteArray = byteArrayOf()
            byteArray += byteArrayOf(0x01.toByte(), 0x10.toByte())
            byteArray += (getAddressByteArrayByNum(num))
            byteArray += (byteArrayOf())
        // Slots 2 and 3 carry a Float encoded by ByteUtils.floatToHexBytes, and every other slot
        // carries an Int. Because the value is cast with as, an Int for slot 2 or a Float for slot
        // 5 throws ClassCastException before anything is sent.
        if (num==2||num==3){
            byteArray += (ByteUtils.floatToHexBytes(value as Float))
        }else{
            byteArray += ByteUtils.intToByteArray(value as Int)
        }
            byteArray += (calculateWithBytes(byteArray))
        return byteArray
    }

    fun afterValuePWMSet(num: Int,value: Any) {
        // value's runtime type must match the slot, as described in getAfterValuePWMCommand.
        sendEdsData(getAfterValuePWMCommand(num,value))
    }

    // 重置后轮PWM值
    fun resetPWMValue(type:Int) {
        // Type 6 sends the OX reset frame. Type 2 and all other types send the default frame, the
        // same split as the table choice in getRevertAllAfterGearAngleCommand.
        when(type){
            2,-> {
                sendEdsData(resetPWMCommand)
            }
            6 -> {
                sendEdsData(resetPWMCommandOX)
            }
            else -> {
                sendEdsData(resetPWMCommand)
            }
        }
    }

    fun readGearAndModeMode(){
            sendEdsData(gearAndModeCommand)
    }
    private fun getModeCommand(mode:Int): ByteArray {
        // Command bytes, then the mode from ByteUtils.intToByteArray, then the CRC.
        // getModelCommand and getReplaceGearNumCommand use the same layout.
        var byteArray = byteArrayOf()
        byteArray += byteArrayOf()
        byteArray += byteArrayOf()
        byteArray += byteArrayOf()
        byteArray += ByteUtils.intToByteArray(mode)
        byteArray += (calculateWithBytes(byteArray))
        return byteArray
    }

    fun setSportMode(mode: Int) {
        // mode is not range-checked; whatever bytes intToByteArray yields for it are sent.
        sendEdsData(getModeCommand(mode))
    }

    fun readModel(){
        sendEdsData(modelCommand)
    }
    private fun getModelCommand(mode:Int): ByteArray {
        var byteArray = byteArrayOf()
        byteArray += byteArrayOf()
        byteArray += byteArrayOf()
        byteArray += byteArrayOf()
        byteArray += ByteUtils.intToByteArray(mode)
        byteArray += (calculateWithBytes(byteArray))
        return byteArray
    }

    fun setModel(mode: Int) {
        sendEdsData(getModelCommand(mode))
    }

    private fun getReplaceGearNumCommand(num:Int): ByteArray {
        var byteArray = byteArrayOf()
        byteArray += byteArrayOf()
        byteArray += byteArrayOf()
        byteArray += byteArrayOf()
        byteArray += ByteUtils.intToByteArray(num)
        byteArray += (calculateWithBytes(byteArray))
        return byteArray
    }

    fun setGearNum(num: Int) {
        sendEdsData(getReplaceGearNumCommand(num))
    }

    fun queryUsageTotal(){
        // Sent as a literal frame; nothing is computed at call time.
        sendEdsData(byteArrayOf())
    }
    fun queryUsageStart(){
        sendEdsData(byteArrayOf())
    }
    fun queryUsageEnd(){
        sendEdsData(byteArrayOf())
    }
    // 查询使用数据
    private fun getQueryUsageCommand(num: Int): ByteArray {
        // The frame holds only num's bytes, followed by their CRC.
        var byteArray = byteArrayOf()
        byteArray += (ByteUtils.intToByteArray(num))
        byteArray += (calculateWithBytes(byteArray))
        return byteArray
    }

    fun queryUsageData(num: Int) {
        sendEdsData(getQueryUsageCommand(num))
    }

    /**
     * Uses the same service and characteristic UUIDs as sendEdsData, but writes to the code-meter
     * device with CodeMeterWriteCallback. Like sendEdsData, it checks only for null, not
     * isConnected.
     */
    fun sendCodeMeterData(data: ByteArray) {
        if (SystemParameter.bluetoothDeviceCodeMeter != null) {
            Ble.getInstance<BleRssiDevice>().writeByUuid(SystemParameter.bluetoothDeviceCodeMeter,
                data,
                UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e"),
                UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e"),
                CodeMeterWriteCallback())
        } else {
            showErrToast(App.appContext.getString(R.string.eds_device_not_connected))
        }
    }

    /**
     * Overload without deviceType, used for the code meter: header, total size as four bytes, then
     * the CRC. It has no 0xAA prefix and no function code.
     */
    private fun getUpgradeStartCommand( size: Int): ByteArray {
        var byteArray = byteArrayOf()
        byteArray += byteArrayOf()
        byteArray += (ByteUtils.intTo4ByteArray(size))
        byteArray += (calculateWithBytes(byteArray))
        return byteArray
    }


    // 固件升级
    fun upgradeStartCodeMeter(size: Int) {
        // Starts the code-meter upgrade. Follow it with one sendUpgradeDataCodeMeter per packet
        // and finish with upgradeEndCodeMeter.
        sendCodeMeterData(getUpgradeStartCommand(size))
    }
    //code1 数据编码-1
    //code2 总包数-2
    //code3 数据包编号-4
    //byteArray 一包数据
    //size 总包数
    //packetNum 数据包编号
    fun sendUpgradeDataCodeMeter(byteArray: ByteArray, size: Int, packetNum: Int) {
        println("" + packetNum)
        // Here size is the total packet count, not a chunk length as in sendUpgradeData, and the
        // packet index uses the four-byte encoder.
        val sendByteArray = byteArrayOf() + byteArrayOf() + ByteUtils.intToByteArray(size) + ByteUtils.intTo4ByteArray(packetNum) + byteArray
        sendCodeMeterData(sendByteArray + calculateWithBytes(sendByteArray))
    }

    // 结束固件升级
    fun upgradeEndCodeMeter() {
        var byteArray = byteArrayOf()
        // The closing frame has no payload, so the CRC covers only the command bytes.
        byteArray += (calculateWithBytes(byteArray))
        sendCodeMeterData(byteArray)
    }

    //-------------------------------------fit file

    // 建立文件列表传输功能
    fun fetchFileListStartCodeMeter() {
        // File-list transfer runs start, then one fetchFileListDataFrameCodeMeter per frame index,
        // then end. Each call is a separate write and no frame counter is kept here, so the caller
        // tracks the index.
        var byteArray = byteArrayOf()
        byteArray += (calculateWithBytes(byteArray))
        sendCodeMeterData(byteArray)
    }

    fun fetchFileListDataFrameCodeMeter(frame: Int) {
        var byteArray = byteArrayOf()
        // The frame index is sent as four bytes, followed by the CRC over the command bytes and
        // the index.
        byteArray += ByteUtils.intTo4ByteArray(frame)
        byteArray += (calculateWithBytes(byteArray))
        sendCodeMeterData(byteArray)
    }

    // 结束文件列表传输
    fun fetchFileListEndCodeMeter() {
        var byteArray = byteArrayOf()
        byteArray += (calculateWithBytes(byteArray))
        sendCodeMeterData(byteArray)
    }



    fun fetchFitFileStartCodeMeter(fileNameByteArray: ByteArray) {
        var byteArray = byteArrayOf()
        // The length field counts only the file-name bytes, so a 12-byte name gives a length of
        // 12. The name itself follows the fixed bytes.
        byteArray += ByteUtils.intToByteArray(fileNameByteArray.size)
        byteArray += byteArrayOf()
        byteArray += fileNameByteArray
        byteArray += (calculateWithBytes(byteArray))
        sendCodeMeterData(byteArray)
    }

    // FIT文件数据帧传输
    fun fetchFitFileDataFrameCodeMeter(frame: Int,fileNameByteArray: ByteArray) {
        // The length prefix covers the four-byte frame index plus the name. For a 10-byte name the
        // inner block is 14 bytes, and 14 is encoded in front of it.
        var byteArray = ByteUtils.intTo4ByteArray(frame)
        byteArray += fileNameByteArray

        // A second array is needed because the length can only be written in front once the inner
        // block's size is known.
        var sendByteArray = byteArrayOf()
        sendByteArray += ByteUtils.intToByteArray(byteArray.size)
        sendByteArray += byteArray
        sendByteArray += (calculateWithBytes(sendByteArray))
        sendCodeMeterData(sendByteArray)
    }

    /**
     * Same shape as fetchFitFileStartCodeMeter: name length, fixed bytes, name, CRC.
     */
    fun fetchFitFileEndCodeMeter(fileNameByteArray: ByteArray) {
        var byteArray = byteArrayOf()
        byteArray += ByteUtils.intToByteArray(fileNameByteArray.size)
        byteArray += byteArrayOf()
        byteArray += fileNameByteArray
        byteArray += (calculateWithBytes(byteArray))
        sendCodeMeterData(byteArray)
    }

    /**
     * 1 gives -13, 2 gives -14, 3 gives -16 and 4 gives -15; any other type is treated like 1. The
     * codes for 3 and 4 are not in numeric order, so the mapping cannot be computed from the type.
     */
    private fun getUpgradeFunctionCode(deviceType: Int): Byte {
        return when (deviceType) {
            1 -> {
                // 档位升级
                -13
            }
            2 -> {
                // 前拨齿轮器升级
                -14
            }
            3 -> {
                // 后拨齿轮器升级
                -16
            }
            4 -> {
                // 电机齿轮器升级
                -15
            }
            else -> {
                // 档位升级
                -13
            }
        }.toByte()
    }
}
