/*
 * Reads a whole FIT stream into memory, checks its integrity with the Garmin SDK Decode, then
 * decodes it through a MesgBroadcaster whose listeners turn record, session, lap, device-info,
 * file-id and activity messages into Kotlin data objects. Records, sessions, laps and device infos
 * are appended to lists local to each parseFit call, while file id and activity are single
 * variables that each new message overwrites. Listeners must be registered before decode.read,
 * because messages are dispatched during that call. parseFit turns any exception into null, and
 * the Uri overload turns that null into an exception.
 */
package com.obmerix.lftjzhwlkjyxgs.util

import android.content.Context
import android.net.Uri
import com.garmin.fit.ActivityMesg
import com.garmin.fit.ActivityMesgListener
import com.garmin.fit.Decode
import com.garmin.fit.DeviceInfoMesg
import com.garmin.fit.DeviceInfoMesgListener
import com.garmin.fit.FileIdMesg
import com.garmin.fit.FileIdMesgListener
import com.garmin.fit.LapMesg
import com.garmin.fit.LapMesgListener
import com.garmin.fit.MesgBroadcaster
import com.garmin.fit.RecordMesg
import com.garmin.fit.RecordMesgListener
import com.garmin.fit.SessionMesg
import com.garmin.fit.SessionMesgListener
import java.io.ByteArrayInputStream
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import kotlin.math.pow

/**
 * FIT 文件解析工具
 * - 使用 Garmin SDK 进行校验（checkFileIntegrity）与解码（read）
 * - 解析失败时返回 null
 */
object FitFileParser {
    /**
     * 解析 FIT 文件
     * @param inputStream FIT 文件输入流
     * @return 解析结果，失败时返回 null
     */
    fun parseFit(inputStream: InputStream): FitParsedData? {
        return try {
            // One Decode does both the integrity check and the read. The broadcaster wraps it so
            // that each message produced by read reaches the matching listener registered below.
            val decode = Decode()
            val mesgBroadcaster = MesgBroadcaster(decode)
            
            // 临时存储解析结果
            val records = mutableListOf<FitRecord>()
            val sessions = mutableListOf<FitSession>()
            val laps = mutableListOf<FitLap>()
            val deviceInfos = mutableListOf<FitDeviceInfo>()
            // These are captured and reassigned by the listeners, so the last FileId or Activity
            // message in the file wins. Each stays null if the file has no such message.
            var fileId: FitFileId? = null
            var activity: FitActivity? = null
            
            // 注册消息监听器；mesg 为空时各字段取空值
            mesgBroadcaster.addListener(object : RecordMesgListener {
                override fun onMesg(mesg: RecordMesg?) {
                    // A null mesg still appends a record. Latitude and longitude then come back as
                    // 0.0 rather than null, so a record without position reads as 0.0, 0.0.
                    val timestamp = mesg?.timestamp?.date
                    val heartRate = mesg?.heartRate
                    val speed = mesg?.speed
                    val altitude = mesg?.altitude
                    val distance = mesg?.distance
                    val cadence = mesg?.cadence
                    val power = mesg?.power
                    val latitude = convertSemiCirclesToDegrees(mesg?.positionLat)
                    val longitude = convertSemiCirclesToDegrees(mesg?.positionLong)
                    val temperature = mesg?.temperature
                    val grade = mesg?.grade
                    val verticalSpeed = mesg?.verticalSpeed
                    
                    records.add(FitRecord(
                        timestamp, heartRate, speed, altitude, distance,
                        cadence, power, latitude, longitude, temperature,
                        grade, verticalSpeed
                    ))
                }
            })
            
            mesgBroadcaster.addListener(object : SessionMesgListener {
                override fun onMesg(mesg: SessionMesg?) {
                    val startTime = mesg?.startTime?.date
                    val totalElapsedTime = mesg?.totalElapsedTime
                    val totalTimerTime = mesg?.totalTimerTime
                    val totalDistance = mesg?.totalDistance
                    val totalCalories = mesg?.totalCalories
                    val totalAscent = mesg?.totalAscent
                    val totalDescent = mesg?.totalDescent
                    val avgSpeed = mesg?.avgSpeed
                    val maxSpeed = mesg?.maxSpeed
                    val avgHeartRate = mesg?.avgHeartRate
                    val maxHeartRate = mesg?.maxHeartRate
                    val avgCadence = mesg?.avgCadence
                    val maxCadence = mesg?.maxCadence
                    val avgPower = mesg?.avgPower
                    val maxPower = mesg?.maxPower
                    val avgTemperature = mesg?.avgTemperature
                    val maxTemperature = mesg?.maxTemperature
                    // The safe call before toString keeps a missing sport or subSport as null;
                    // otherwise the enum's string form is stored.
                    val sport = mesg?.sport?.toString()
                    val subSport = mesg?.subSport?.toString()
                    val numLaps = mesg?.numLaps
                    val firstLapIndex = mesg?.firstLapIndex
                    val startLatitude = convertSemiCirclesToDegrees(mesg?.startPositionLat)
                    val startLongitude = convertSemiCirclesToDegrees(mesg?.startPositionLong)
                    
                    // Arguments are positional, so their order must follow FitSession's
                    // constructor. Here firstLapIndex is passed before numLaps.
                    sessions.add(FitSession(
                        startTime, totalElapsedTime, totalTimerTime, totalDistance, totalCalories,
                        totalAscent, totalDescent, avgSpeed, maxSpeed, avgHeartRate, maxHeartRate,
                        avgCadence, maxCadence, avgPower, maxPower, avgTemperature,
                        maxTemperature, sport, subSport, firstLapIndex, numLaps,
                        startLatitude, startLongitude
                    ))
                }
            })
            
            mesgBroadcaster.addListener(object : LapMesgListener {
                override fun onMesg(mesg: LapMesg?) {
                    val startTime = mesg?.startTime?.date
                    val totalElapsedTime = mesg?.totalElapsedTime
                    val totalTimerTime = mesg?.totalTimerTime
                    val totalDistance = mesg?.totalDistance
                    val avgHeartRate = mesg?.avgHeartRate
                    val maxHeartRate = mesg?.maxHeartRate
                    val avgSpeed = mesg?.avgSpeed
                    val maxSpeed = mesg?.maxSpeed
                    val totalCalories = mesg?.totalCalories
                    val totalAscent = mesg?.totalAscent
                    val totalDescent = mesg?.totalDescent
                    
                    laps.add(FitLap(
                        startTime, totalElapsedTime, totalTimerTime, totalDistance,
                        avgHeartRate, maxHeartRate, avgSpeed, maxSpeed,
                        totalCalories, totalAscent, totalDescent
                    ))
                }
            })
            
            mesgBroadcaster.addListener(object : DeviceInfoMesgListener {
                override fun onMesg(mesg: DeviceInfoMesg?) {
                    val timestamp = mesg?.timestamp?.date
                    val manufacturer = mesg?.manufacturer
                    val product = mesg?.product
                    val serialNumber = mesg?.serialNumber
                    val softwareVersion = mesg?.softwareVersion
                    val batteryVoltage = mesg?.batteryVoltage
                    val batteryStatus = mesg?.batteryStatus
                    
                    deviceInfos.add(FitDeviceInfo(
                        timestamp, manufacturer, product, serialNumber,
                        softwareVersion, batteryVoltage, batteryStatus
                    ))
                }
            })
            
            mesgBroadcaster.addListener(object : FileIdMesgListener {
                override fun onMesg(mesg: FileIdMesg?) {
                    val type = mesg?.type?.toString()
                    val manufacturer = mesg?.manufacturer
                    val product = mesg?.product
                    val serialNumber = mesg?.serialNumber
                    val timeCreated = mesg?.timeCreated?.date
                    
                    // A file with several FileId messages keeps only the last one.
                    fileId = FitFileId(type, manufacturer, product, serialNumber, timeCreated)
                }
            })
            
            // 注册Activity消息监听器，用于处理activity消息类型的FIT文件
            mesgBroadcaster.addListener(object : ActivityMesgListener {
                override fun onMesg(mesg: ActivityMesg?) {
                    val timestamp = mesg?.timestamp?.date
                    val totalTimerTime = mesg?.totalTimerTime
                    val numSessions = mesg?.numSessions
                    // toString is called on a nullable value without a safe call. A missing type,
                    // event or eventType therefore becomes the text "null" rather than null,
                    // unlike sport in the session listener.
                    val type = mesg?.type.toString()
                    val event = mesg?.event.toString()
                    val eventType = mesg?.eventType.toString()
                    val localTimestamp = mesg?.localTimestamp
                    
                    activity = FitActivity(
                        timestamp, totalTimerTime, numSessions, type,
                        event, eventType, localTimestamp
                    )
                }
            })
            
            // 先将输入流转换为字节数组，以便可以多次使用
            val bytes = inputStream.readBytes()
            val checkStream = ByteArrayInputStream(bytes)
            val decodeStream = ByteArrayInputStream(bytes)
            
            // 检查文件完整性和解码需要两个独立的流，因为它们会消耗流内容
            
            if (!decode.checkFileIntegrity(checkStream)) {
                // This exception is caught below and becomes a null result, so its message never
                // reaches callers.
                throw IllegalArgumentException("FIT 文件完整性校验失败")
            }
            
            // The broadcaster is passed both as message listener and as definition listener.
            // Listener callbacks run synchronously inside this call, so the lists and variables
            // are complete when it returns.
            decode.read(decodeStream, mesgBroadcaster, mesgBroadcaster)
            
            // 返回解析结果
            FitParsedData(records, sessions, laps, deviceInfos, fileId, activity)
        } catch (e: Exception) {
            // A failed stream read, a failed integrity check and a decode error all end here.
            // Callers get the same null for each and cannot tell them apart.
            null
        }
    }

    /**
     * 解析FIT文件 - 简单版本，封装了基本的解析功能
     * @param fileInputStream FIT文件输入流
     * @return 解析后的数据对象，失败时返回null
     */
    fun parse(fileInputStream: FileInputStream): FitParsedData? {
        // This only delegates. The stream is not closed here, so the caller keeps ownership of it.
        return parseFit(fileInputStream)
    }

    @Throws(IOException::class)
    fun parse(context: Context, uri: Uri): FitParsedData {
        // use closes the stream after parsing. The elvis also fires when parseFit returns null, so
        // a corrupt file raises the same "cannot open Uri" IllegalArgumentException as an
        // unopenable Uri. openInputStream itself may throw FileNotFoundException, which is the
        // IOException declared above.
        return context.contentResolver.openInputStream(uri)?.use { input ->
            parseFit(input)
        } ?: throw IllegalArgumentException("无法打开 Uri: $uri")
    }
    
    /**
     * 将半圆（semicircle）坐标转换为度数
     * @param semiCircles 半圆坐标值
     * @return 对应的度数坐标，为空时返回 0.0
     */
    fun convertSemiCirclesToDegrees(semiCircles: Int?): Double {
        // 2^31 semicircles equal 180 degrees. For example, 1073741824 (2^30) gives 90.0 and
        // -536870912 gives -45.0. A null input gives 0.0, not null.
        return if (semiCircles == null) 0.0 else semiCircles * (180.0 / 2.0.pow(31.0))
    }
}
