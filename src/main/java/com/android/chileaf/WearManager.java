/*
 * Manages a wearable over BLE: besides the base fitness profile it finds a YModem service whose TX
 * characteristic takes outgoing YModem frames, whose RX characteristic notifies incoming YModem
 * bytes, and whose RX/TX characteristic carries short checksummed commands and notifies their
 * parsed replies. To download, a fetch method stores the wanted kind of file in mState and asks
 * for the device status. An IDLE reply triggers the file request, the device announces the
 * transfer, and mRxDataCallback reassembles blocks, checks CRC and block number, fills
 * mFileBuffer, saves it with createFile and reports through the matching SyncFileCallback.
 * Uploading a Setting runs the other way: its JSON bytes go out in 1024-byte blocks through
 * sendBuffer and sendChunk, paced by the C, ACK and NAK bytes the device returns. The progress of
 * each direction lives in instance fields shared by these callbacks, and reset() puts the receive
 * side back to its starting values.
 */
package com.android.chileaf;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.android.chileaf.fitness.FitnessManager;
import com.android.chileaf.fitness.callback.FilterScanCallback;
import com.android.chileaf.fitness.callback.PedometerCallback;
import com.android.chileaf.fitness.callback.RecordModeCallback;
import com.android.chileaf.fitness.callback.RecordStatusCallback;
import com.android.chileaf.fitness.callback.ShiftStatusCallback;
import com.android.chileaf.fitness.callback.StorageCallback;
import com.android.chileaf.fitness.callback.SyncFileCallback;
import com.android.chileaf.fitness.callback.WearManagerCallbacks;
import com.android.chileaf.fitness.callback.WearReceivedDataCallback;
import com.android.chileaf.fitness.callback.WearRxTxDataCallback;
import com.android.chileaf.model.FitFile;
import com.android.chileaf.model.HistoryOfHeartRate;
import com.android.chileaf.model.HistoryOfRecord;
import com.android.chileaf.model.HistoryOfRespiratoryRate;
import com.android.chileaf.model.HistoryOfSport;
import com.android.chileaf.model.RequestType;
import com.android.chileaf.model.Setting;
import com.android.chileaf.model.Status;
import com.android.chileaf.util.CrcUtil;
import com.android.chileaf.util.DateUtil;
import com.android.chileaf.util.HexUtil;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import no.nordicsemi.android.ble.callback.profile.ProfileReadResponse;
import no.nordicsemi.android.ble.data.Data;
import no.nordicsemi.android.ble.utils.ParserUtils;
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanResult;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;

/**
 * Subclass of FitnessManager that adds the YModem file channel, scanning with name filtering,
 * shift and time commands, and a process-wide instance through getInstance.
 */
@SuppressLint("MissingPermission")
@SuppressWarnings({"unused", "ResultOfMethodCallIgnored"})
public class WearManager extends FitnessManager<WearManagerCallbacks> {

    // The service and its three characteristics looked up in isRequiredServiceSupported; the
    // characteristics are read only when the service is found, and all three must exist for the
    // device to be accepted.
    protected static final UUID Y_MODEM_SERVICE_UUID = UUID.fromString("6E400001-B5A3-F393-E0A9-E50E24DCCA9E");
    protected static final UUID Y_MODEM_RX_CHAR_UUID = UUID.fromString("6E400003-B5A3-F393-E0A9-E50E24DCCA9E");
    protected static final UUID Y_MODEM_TX_CHAR_UUID = UUID.fromString("6E400002-B5A3-F393-E0A9-E50E24DCCA9E");
    protected static final UUID Y_MODEM_RX_TX_CHAR_UUID = UUID.fromString("6E400004-B5A3-F393-E0A9-E50E24DCCA9E");

    // Null before service discovery and again after a disconnect; the two write helpers drop any
    // data while their characteristic is null.
    private BluetoothGattCharacteristic mYModemRXCharacteristic;
    private BluetoothGattCharacteristic mYModemTXCharacteristic;
    private BluetoothGattCharacteristic mYModemRXTXCharacteristic;

    /*Y Modem start*/
    private static final int[] date_table = {                     /*   table all the months day */
            0, 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31
    };

    // YModem control bytes: 'C' asks the sender to start or continue, EOT ends a file, ACK and NAK
    // accept or reject the last block, and STX and SOH begin a 1024-byte and a 128-byte block.
    private static final byte[] ST_C = new byte[]{'C'};
    private static final byte[] EOT = new byte[]{0x04};
    private static final byte[] ACK = new byte[]{0x06};
    private static final byte[] NAK = new byte[]{0x15};
    private static final byte[] CAN = new byte[]{0x18};
    private static final byte[] STX = new byte[]{0x02};
    private static final byte[] SOH = new byte[]{0x01};

    // Default folder for received files, taken from the public Downloads directory when the class
    // loads; setFilePath overrides it per instance.
    private static final String FILE_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
    // Both names are compared with the names the device reports, and that comparison picks the
    // mState used for an incoming file.
    private static final String FILE_LIST = "filelist.txt";
    private static final String SETTING_JSON = "Setting.json";

    // Created on the first getInstance call and kept for the life of the process.
    private static WearManager mInstance = null;
    private static final Gson mGson = new Gson();

    // Download side: the save folder, the name of the FIT file last asked for, the scan name
    // filters, the active scan listener and one listener per kind of downloaded file.
    private String mFilePath = null;
    private String mCurrentFile = null;
    private String[] mFilterNames = null;
    private WearScanCallback mScanCallback = null;
    private SyncFileCallback<List<FitFile>> mFileListCallback;
    private SyncFileCallback<String> mFitFileCallback;
    private SyncFileCallback<Setting> mSettingCallback;

    // Receive state for the file in transit: name and announced length, the buffer being filled
    // and its write position, the expected block number, the fill level of the block being
    // reassembled and that block's data size.
    private String mFileName;
    private String[] mFitFileNames;
    private byte[] mFileBuffer;
    private int mFileLength;
    private int mFileIndex;
    private int mPackageIndex;
    private int mYModemOffset;
    private int mPackageSize;
    // isSendEOT remembers that one EOT was already answered with NAK; isFirstPackage marks that
    // the next block is the header with name and length; isFileTransfer sends YModem bytes to the
    // receive path; isCheckIdle makes only the first IDLE status after a fetch start a request.
    private boolean isSendEOT = false;
    private boolean isFirstPackage;
    private boolean isFileTransfer = false;
    private boolean isCheckIdle = false;

    // Upload state: the bytes to send, the block number, the read position, the total length and a
    // step counter (0 before the header, 1 header sent, 2 sending data, 3 EOT sent).
    private byte[] mSendBuffer;
    private int mSendIndex;
    private int mSendOffset;
    private int mSendLength;
    private int mSendStatus;
    private boolean isSendFile = false;
    private String mSendFileName;

    // Holds one block while its notification fragments arrive; a full 1024-byte block takes 1029
    // bytes, so it fits.
    private final byte[] mYModemBuffer = new byte[2048];

    // Holds either a RequestType value naming the file being fetched or STATE_OFF written by
    // reset().
    private int mState = 0;
    private static final byte STATE_OFF = 0;
    private static final byte STATE_ON = 1;

    private PedometerCallback mPedometerCallback;
    private RecordStatusCallback mRecordStatusCallback;
    private StorageCallback mStorageCallback;
    private ShiftStatusCallback mShiftStatusCallback;

    private RecordModeCallback mRecordModeCallback;

    // isChangeMode sends the next record status to checkRecordStatus instead of the listener;
    // isAutomatic is the value checkRecordStatus writes with command 0x76.
    private boolean isChangeMode = false;
    private boolean isAutomatic = false; // 是否自动启动记录

    // The constructor is public, so instances can also be made apart from the one getInstance
    // keeps.
    public WearManager(final Context context) {
        super(context);
    }

    // Synchronized so two threads cannot both create an instance; only the context from the first
    // call is used, later contexts are ignored.
    public static synchronized WearManager getInstance(final Context context) {
        if (mInstance == null) {
            mInstance = new WearManager(context);
        }
        return mInstance;
    }

    @NonNull
    @Override
    protected BleManagerGattCallback getGattCallback() {
        // Each call builds a new GATT callback; all of them share this manager's fields.
        return new WearManagerGattCallback();
    }

    /**
     * BluetoothGatt callbacks for connection/disconnection, service discovery,
     * receiving indication, etc.
     */
    private final class WearManagerGattCallback extends FitnessManagerGattCallback {
        @Override
        protected void initialize() {
            // The base class sets up its own characteristics first; mRXCharacteristic used on the
            // next line belongs to it.
            super.initialize();
            // Three subscriptions are queued in order: base RX to mReceivedDataCallback, YModem RX
            // to the raw byte handler mRxDataCallback, and RX/TX to the parsed command replies in
            // mRxTxDataCallback.
            setNotificationCallback(mRXCharacteristic).with(mReceivedDataCallback);
            enableNotifications(mRXCharacteristic)
                    .done(device -> log(Log.INFO, "Rx notifications enabled"))
                    .fail((device, status) -> log(Log.WARN, "Rx characteristic not found"))
                    .enqueue();

            setNotificationCallback(mYModemRXCharacteristic).with(mRxDataCallback);
            enableNotifications(mYModemRXCharacteristic)
                    .done(device -> log(Log.DEBUG, "Rx notifications enabled"))
                    .fail((device, status) -> log(Log.WARN, "Rx characteristic not found"))
                    .enqueue();

            // Set Read TxData callback
            setNotificationCallback(mYModemRXTXCharacteristic).with(mRxTxDataCallback);

            enableNotifications(mYModemRXTXCharacteristic)
                    .done(device -> log(Log.DEBUG, "Rx&Tx notifications enabled"))
                    .fail((device, status) -> log(Log.WARN, "Rx&Tx characteristic not found"))
                    .enqueue();
        }

        /**
         * The YModem service and characteristics were found but this does not guarantee the device
         * supports this service if it is in fact a different device with exactly the same service
         * and characteristics.
         * Here, in addition to the above, check whether the required properties are supported.
         * <p>
         * Notifications will be used as a Rx, while the Write with response (with default
         * MTU) as Tx.
         *
         * @param gatt the gatt device with services discovered
         * @return true if the device has been set up correctly.
         */
        @Override
        public boolean isRequiredServiceSupported(@NonNull BluetoothGatt gatt) {
            // Its boolean is not used; the result below depends only on the YModem characteristics
            // and on TX being writable.
            super.isRequiredServiceSupported(gatt);

            final BluetoothGattService service = gatt.getService(Y_MODEM_SERVICE_UUID);
            if (service != null) {
                mYModemRXCharacteristic = service.getCharacteristic(Y_MODEM_RX_CHAR_UUID);
                mYModemTXCharacteristic = service.getCharacteristic(Y_MODEM_TX_CHAR_UUID);
                mYModemRXTXCharacteristic = service.getCharacteristic(Y_MODEM_RX_TX_CHAR_UUID);
            }

            // TX is accepted if it supports write with or without response; when it supports both,
            // write with response is chosen below.
            boolean txWriteRequest = false;
            boolean txWriteCommand = false;
            if (mYModemTXCharacteristic != null) {
                final int tx = mYModemTXCharacteristic.getProperties();
                txWriteRequest = (tx & BluetoothGattCharacteristic.PROPERTY_WRITE) > 0; // Write with response
                txWriteCommand = (tx & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) > 0; // Write without response

                //Set Tx write type WRITE_TYPE_DEFAULT
                if (txWriteRequest) {
                    mYModemTXCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                    log(Log.INFO, "TXCharacteristic notifications WRITE_TYPE_DEFAULT");
                }
            }

            // Returns false if any of the three characteristics is missing or TX cannot be
            // written, which makes the BLE layer reject the device.
            return mYModemRXCharacteristic != null && mYModemTXCharacteristic != null &&
                    mYModemRXTXCharacteristic != null && (txWriteCommand || txWriteRequest);
        }

        @Override
        protected void onDeviceReady() {
            // Once the link is ready the watch is sent the current time, so it needs no separate
            // call after each connection.
            super.onDeviceReady();
            setUTCTime();
        }

        /**
         * This method nullifies all services and characteristics retrieved from the service.
         */
        @Override
        protected void onDeviceDisconnected() {
            // Drops the characteristics and clears the transfer and record-mode flags so a new
            // connection does not continue a half-done exchange; buffers and counters are cleared
            // only by reset().
            super.onDeviceDisconnected();

            mYModemRXTXCharacteristic = null;
            mYModemRXCharacteristic = null;
            mYModemTXCharacteristic = null;
            isSendEOT = false;
            isFileTransfer = false;
            isCheckIdle = false;

            isChangeMode = false;
            isAutomatic = false;
        }
    }

    // Name fragments for the filtered batch results; null, the default, lets every device through.
    public void setFilterNames(String... names) {
        mFilterNames = names;
    }

    // Wraps the listener given to startScan and adds a name-filtered list to each batch of
    // results.
    private final class WearScanCallback extends ScanCallback {
        private final FilterScanCallback mCallback;

        private WearScanCallback(FilterScanCallback callback) {
            mCallback = callback;
        }

        /**
         * True when no filter is set; otherwise the device name must be non-empty and contain at
         * least one filter as a substring, so a filter "Band" matches "My Band 2".
         */
        private boolean matchDeviceName(BluetoothDevice device) {
            if (mFilterNames == null) return true;
            if (device == null) return false;
            String name = device.getName();
            if (device.getName() == null || TextUtils.isEmpty(device.getName()))
                return false;
            for (String n : mFilterNames) {
                if (name.contains(n))
                    return true;
            }
            return false;
        }

        @Override
        public void onScanResult(int callbackType, @NonNull ScanResult result) {
            // Single results are passed on unfiltered; with the one-second report delay set in
            // startScan they usually arrive as batches instead.
            super.onScanResult(callbackType, result);
            if (mCallback != null) {
                mCallback.onScanResult(callbackType, result);
            }
        }

        @Override
        public void onBatchScanResults(@NonNull List<ScanResult> results) {
            // Builds the filtered list in the order the scanner reported the devices.
            List<ScanResult> filterResults = new ArrayList<>();
            for (ScanResult result : results) {
                if (matchDeviceName(result.getDevice())) {
                    filterResults.add(result);
                }
            }
            if (mCallback != null) {
                // The listener gets the full batch first and then the subset that passed
                // matchDeviceName.
                mCallback.onBatchScanResults(results);
                mCallback.onFilterScanResults(filterResults);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            if (mCallback != null) {
                mCallback.onScanFailed(errorCode);
            }
        }
    }

    // Scans with no scan filters, in low-latency mode, without hardware batching, collecting
    // results for 1000 ms before each report, and with setLegacy(false) so extended advertisements
    // are also reported.
    public void startScan(FilterScanCallback callback) {
        // Each call replaces the stored listener, so stopScan stops the scan started by the most
        // recent startScan.
        mScanCallback = new WearScanCallback(callback);
        BluetoothLeScannerCompat.getScanner()
                .startScan(null,
                        new ScanSettings.Builder()
                                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                                .setUseHardwareBatchingIfSupported(false)
                                .setReportDelay(1000)
                                .setLegacy(false)
                                .build(),
                        mScanCallback);
    }

    public void stopScan() {
        if (mScanCallback != null)
            BluetoothLeScannerCompat.getScanner().stopScan(mScanCallback);
    }

    /**
     * Sends system command
     *
     * @param cmd Command Id
     */
    private void sendCommand(byte cmd) {
        // A command with no arguments still carries one zero payload byte, so getShift sends a
        // five-byte frame.
        sendCommand(cmd, (byte) 0x00);
    }

    /**
     * Sends system command
     *
     * @param cmd    Command Id
     * @param values byte array
     */
    private void sendCommand(byte cmd, byte... values) {
        // Frames a system command for the base TX characteristic as 0xFF, a length byte, the
        // command, the payload and a checksum; the length counts the whole frame, so setShift(3,
        // 5) gives FF 06 B1 03 05 plus one checksum byte.
        byte[] temp;
        if (values != null) {
            temp = HexUtil.compose(0xFF, values.length + 4, cmd);
            temp = HexUtil.append(temp, HexUtil.compose(values));
        } else {
            temp = HexUtil.compose(0xFF, 0x04, cmd);
        }
        // checkSum comes from the base class and is added to the end of the frame.
        temp = HexUtil.append(temp, checkSum(temp));
        writeTxCharacteristic(temp);
    }

    public void setUTCTime() {
        // Sends the current time in UTC as computed by DateUtil.
        setUTCTime(DateUtil.getZoneUTC());
    }

    /**
     * Sends set system time
     *
     * @param timestamp timestamp
     */
    public void setUTCTime(final long timestamp) {
        // The timestamp bytes from HexUtil.stampToBytes go out as the payload of command 0x08.
        byte[] temp = HexUtil.stampToBytes(timestamp);
        sendCommand((byte) 0x08, temp);
    }

    public void setShift(int front, int back) {
        // Both values are cast to byte, so only their low 8 bits reach the device.
        sendCommand((byte) 0xB1, (byte) front, (byte) back);
    }

    public void getShift() {
        sendCommand((byte) 0xB2);
    }

    private void requestRecordStatus() {
        // Goes over the YModem RX/TX characteristic in the short command format, not the 0xFF
        // system frame.
        writeYModemRxTxCharacteristic(command((byte) 0x75, new byte[]{0x00}));
    }

    public void setStorageCallback(final StorageCallback callback) {
        mStorageCallback = callback;
    }

    public void setShiftStatusCallback(final ShiftStatusCallback callback) {
        mShiftStatusCallback = callback;
    }

    public void setFilePath(String path) {
        // Read by createFile when the next file is saved; null or empty falls back to Downloads.
        mFilePath = path;
    }

    public void fetchFileList() {
        // Each fetch clears isCheckIdle, stores what to fetch and asks for the status; the actual
        // request is sent from onStatusReceived once the device reports IDLE.
        isCheckIdle = false;
        mState = RequestType.FILE_LIST;
        readStatus();
    }

    public void fetchFitFile(String fileName) {
        isCheckIdle = false;
        // The name is kept so onFileTransferReceived can match the device's announcement to a FIT
        // download.
        mCurrentFile = fileName;
        mState = RequestType.FILE_FIT;
        readStatus();
    }

    public void fetchSetting() {
        isCheckIdle = false;
        mState = RequestType.FILE_SETTING;
        readStatus();
    }
    // Starts an upload: a null setting is ignored, otherwise the Setting is turned into JSON, kept
    // in mSendBuffer, and command 0x07 with the file name is sent; the blocks follow when the
    // device answers on the YModem RX characteristic.
    public void setSetting(Setting setting) {
        if (setting != null) {
            mSendIndex = 0;
            mSendOffset = 0;
            isSendFile = true;
            String temp = mGson.toJson(setting);
            // getBytes uses the platform default charset, and the byte count, not the string
            // length, becomes mSendLength.
            mSendBuffer = temp.getBytes();
            mSendLength = mSendBuffer.length;
            writeYModemRxTxCharacteristic(command((byte) 0x07, SETTING_JSON.getBytes()));
        }
    }

    // Sends the next data block from mSendOffset, or EOT and step 3 once all bytes are out; for
    // 2500 bytes the blocks hold 1024, 1024 and 452 bytes, and the last is zero-padded by
    // sendChunk.
    private void sendBuffer() {
        if (mSendOffset < mSendLength) {
            // Full 1024-byte blocks are sent until fewer than 1024 bytes remain, and then only the
            // remainder.
            int length = 1024;
            if ((mSendOffset + length) < mSendLength) {
                length = 1024;
            } else {
                length = mSendLength - mSendOffset;
            }
            byte[] temp = new byte[length];
            for (int i = 0; i < temp.length; i++) {
                temp[i] = mSendBuffer[mSendOffset++];
            }
            // The block number is cast to byte, so it wraps after 255 as the YModem block field
            // does.
            sendChunk(temp, length, (byte) mSendIndex);
        } else {
            writeYModemTxCharacteristic(EOT);
            mSendStatus = 3;
        }
    }

    private void sendChunk(byte[] temp, int length, byte message) {
        // Builds one 1024-byte YModem block: STX, the block number, its bitwise complement, 1024
        // data bytes padded with zeros, and a 16-bit CRC, 1029 bytes in all.
        final byte[] buffer = new byte[1024 + 5];
        int index = 0;
        buffer[index++] = STX[0];
        buffer[index++] = message;
        buffer[index++] = (byte) ~message;
        for (int i = 0; i < 1024; i++) {
            if (i < length) {
                buffer[index++] = temp[i];
            } else {
                buffer[index++] = (byte) 0x00;
            }
        }
        // The CRC covers only the 1024 data bytes starting after the 3-byte header; isSelf is a
        // flag taken from the base class.
        int crc = CrcUtil.getCrc16(buffer, 3, 1024, isSelf);
        // High CRC byte first, then low byte.
        buffer[index++] = (byte) (crc >> 8);
        buffer[index++] = (byte) crc;
        int cursor = 0;
        // Split the packet into writes of at most 150 bytes
        do {
            int max = Math.min(index, 150);
            byte[] packet = new byte[max];
            index -= max;
            for (int i = 0; i < packet.length; i++) {
                packet[i] = buffer[cursor++];
            }
            writeYModemTxCharacteristic(packet);
        } while (index > 0);
    }

    public void setFileListCallback(final SyncFileCallback<List<FitFile>> callback) {
        mFileListCallback = callback;
    }

    public void setFitFileCallback(final SyncFileCallback<String> callback) {
        mFitFileCallback = callback;
    }

    public void setSettingCallback(final SyncFileCallback<Setting> callback) {
        mSettingCallback = callback;
    }

    public void getStorage() {
        // Asks for storage use; the answer comes back through onStorageReceived.
        writeYModemRxTxCharacteristic(command((byte) 0x09, (byte) 0x00));
    }

    // Builds the short RX/TX command: the command byte, any values, then one HexUtil checksum
    // byte; readStatus, for example, sends FF 00 followed by its checksum.
    private byte[] command(byte cmd, byte... values) {
        byte[] temp;
        if (values != null) {
            // With no arguments the varargs array is empty, not null, so this branch also handles
            // command((byte) 0x32).
            temp = HexUtil.append(cmd, HexUtil.compose(values));
        } else {
            temp = HexUtil.compose(new byte[]{cmd});
        }
        return HexUtil.append(temp, HexUtil.checkSum(temp));
    }

    private void writeYModemTxCharacteristic(final byte[] command) {
        // Writes are dropped while disconnected or before discovery; otherwise they join the BLE
        // library's request queue and go out in the order queued.
        if (!isConnected() || mYModemTXCharacteristic == null) {
            return;
        }
        writeCharacteristic(mYModemTXCharacteristic, command)
                .with((device, data) -> log(Log.VERBOSE, "YModem Send:" + ParserUtils.parse(data.getValue())))
                .done(device -> log(Log.DEBUG, "YModem Tx writeCharacteristic success"))
                .fail((device, status) -> log(Log.WARN, "YModem Tx writeCharacteristic failure"))
                .enqueue();
    }

    private void writeYModemRxTxCharacteristic(final byte[] command) {
        // Same guard and queueing as the TX writer, but for the command characteristic.
        if (!isConnected() || mYModemRXTXCharacteristic == null) {
            return;
        }
        writeCharacteristic(mYModemRXTXCharacteristic, command)
                .with((device, data) -> log(Log.VERBOSE, "YModem Send:" + ParserUtils.parse(data.getValue())))
                .done(device -> log(Log.DEBUG, "YModem Rx&Tx writeCharacteristic success"))
                .fail((device, status) -> log(Log.WARN, "YModem Rx&Tx writeCharacteristic failure"))
                .enqueue();
    }

    private void fetchFile(String file) {
        // A null or empty name sends nothing; otherwise command 0x05 carries the name bytes.
        if (file == null || file.isEmpty()) {
            return;
        }
        writeYModemRxTxCharacteristic(command((byte) 0x05, file.getBytes()));
    }

    private void readStatus() {
        // The reply arrives as onStatusReceived, which sends the request stored in mState.
        writeYModemRxTxCharacteristic(command((byte) 0xFF, (byte) 0x00));
    }

    private void reset() {
        // Returns the receive side to idle: no file, no buffer, block number 0 and the next block
        // treated as a header. Upload fields and mCurrentFile are left as they are.
        mState = STATE_OFF;
        isFileTransfer = false;
        isCheckIdle = false;
        isSendEOT = false;
        isFirstPackage = true;
        mPackageSize = 0;
        mYModemOffset = 0;
        mPackageIndex = 0;
        mFileLength = 0;
        mFileBuffer = null;
        mFileIndex = 0;
    }

    // Listener for the base RX notifications; only the shift status is passed on, every other
    // event here is ignored.
    private final WearReceivedDataCallback mReceivedDataCallback = new WearReceivedDataCallback() {
        @Override
        public void onSportReceived(BluetoothDevice device, int step, int distance, int calorie) {

        }

        @Override
        public void onGyroSensorReceived(BluetoothDevice device, int nAx, int nAy, int nAz) {

        }

        @Override
        public void onTemperatureReceived(BluetoothDevice device, float environment, float wrist, float body) {

        }

        @Override
        public void onHistoryOfHRDataReceived(BluetoothDevice device, List<HistoryOfHeartRate> histories) {

        }

        @Override
        public void onHistoryOfRRDataReceived(BluetoothDevice device, List<HistoryOfRespiratoryRate> histories) {

        }

        @Override
        public void onHistoryOfSportReceived(BluetoothDevice device, List<HistoryOfSport> histories) {

        }

        @Override
        public void onHistoryOfHRRecordReceived(BluetoothDevice device, List<HistoryOfRecord> histories) {

        }

        @Override
        public void onHistoryOfRRRecordReceived(BluetoothDevice device, List<HistoryOfRecord> histories) {

        }

        @Override
        public void onNumberOfFallsReceived(BluetoothDevice device, int number) {

        }

        @Override
        public void onShiftStatusReceived(BluetoothDevice device, int front, int back, boolean status) {
            if (mShiftStatusCallback != null) {
                mShiftStatusCallback.onShiftStatusReceived(device, front, back, status);
            }
        }
    };

    // Listener for parsed replies on the RX/TX characteristic; it both notifies the app and moves
    // the transfer handshakes forward.
    private final WearRxTxDataCallback mRxTxDataCallback = new WearRxTxDataCallback() {
        @Override
        public void onPedometerReceived(BluetoothDevice device, boolean enabled, int cadence, int step) {
            if (mPedometerCallback != null) {
                mPedometerCallback.onPedometerReceived(device, enabled, cadence, step);
            }
        }

        @Override
        public void onRecordStatusReceived(BluetoothDevice device, int status) {
            // While a mode change is running, the status drives checkRecordStatus instead of
            // reaching the app.
            if (isChangeMode) {
                checkRecordStatus(status);
            } else {
                if (mRecordStatusCallback != null) {
                    mRecordStatusCallback.onRecordStatusReceived(device, status);
                }
            }
        }

        @Override
        public void onRecordModeReceived(BluetoothDevice device, boolean automatic) {
            if (mRecordModeCallback != null) {
                mRecordModeCallback.onRecordModeReceived(device, automatic);
            }
            // The mode reply ends the mode change, so later record statuses go to the app again.
            isChangeMode = false;
        }

        @Override
        public void onStorageReceived(BluetoothDevice device, float used, float total) {
            if (mStorageCallback != null) {
                mStorageCallback.onStorageReceived(device, used, total);
            }
        }

        @Override
        public void onFileCheckReceived(BluetoothDevice device, String fileName) {
            // Only a check for Setting.json readies the upload side; the name is stored in every
            // case and goes into the header block.
            if (fileName.equals(SETTING_JSON)) {
                isSendFile = true;
                mSendStatus = 0;
            }
            mSendFileName = fileName;
        }

        @Override
        public void onFileTransferReceived(BluetoothDevice device, String fileName) {
            // The announced name picks the kind of download; an unknown name leaves mState and
            // isFirstPackage as they were but is still answered below.
            if (fileName.equals(FILE_LIST)) {
                mState = RequestType.FILE_LIST;
                isFirstPackage = true;
            } else if (fileName.equals(mCurrentFile)) {
                mState = RequestType.FILE_FIT;
                isFirstPackage = true;
            } else if (fileName.equals(SETTING_JSON)) {
                mState = RequestType.FILE_SETTING;
                isFirstPackage = true;
            }
            // 'C' tells the device to start sending blocks, and isFileTransfer sends the following
            // YModem bytes to the receive path.
            writeYModemTxCharacteristic(ST_C);
            isFileTransfer = true;
        }

        @Override
        public void onStatusReceived(BluetoothDevice device, int state) {
            // isCheckIdle lets only the first IDLE after a fetch start a request; repeated IDLE
            // replies are ignored until the next fetch clears it.
            if (state == Status.IDLE && !isCheckIdle) {
                isCheckIdle = true;
                if (mState == RequestType.FILE_LIST) {
                    fetchFile(FILE_LIST);
                } else if (mState == RequestType.FILE_FIT) {
                    // For a FIT file, commands 0x32 and 0x82 are queued before the file request
                    // and so reach the device first.
                    writeYModemRxTxCharacteristic(command((byte) 0x32));

                    writeYModemRxTxCharacteristic(command((byte) 0x82));

                    fetchFile(mCurrentFile);
                } else if (mState == RequestType.FILE_SETTING) {
                    fetchFile(SETTING_JSON);
                }
            }
        }
    };

    // Handles raw YModem bytes from the RX characteristic: the download path while a transfer is
    // active or for a lone EOT, otherwise the upload handshake.
    private final ProfileReadResponse mRxDataCallback = new ProfileReadResponse() {
        @Override
        public void onDataReceived(BluetoothDevice device, Data data) {
            super.onDataReceived(device, data);
            byte[] temp = data.getValue();
            if (temp == null) {
                return;
            }
            // Any exception, such as a bad length field, is printed and the notification is
            // dropped.
            try {
                // 最后一块存下后 reset() 已清掉传输标志，随后的 EOT 仍要应答
                if (isFileTransfer || (temp.length == 1 && temp[0] == EOT[0])) {
                    // The first EOT is answered with NAK and the second with ACK, so the sender
                    // must repeat EOT before the file is closed.
                    if (temp.length == 1) {
                        if (temp[0] == EOT[0]) {
                            if (!isSendEOT) {
                                writeYModemTxCharacteristic(NAK);
                                isSendEOT = true;
                            } else {
                                writeYModemTxCharacteristic(ACK);
                                isSendEOT = false;
                            }
                        }
                    } else {
                        // The first byte of a new block gives its data size, 1024 after STX and
                        // 128 after SOH, and the reassembly buffer is restarted.
                        if (mPackageSize == 0) {
                            if (temp[0] == STX[0]) {
                                mPackageSize = 1024;
                            } else if (temp[0] == SOH[0]) {
                                mPackageSize = 128;
                            }
                            mYModemOffset = 0;
                        }
                        // Notifications carry parts of a block, so bytes are added until the whole
                        // block is present.
                        for (byte b : temp) {
                            mYModemBuffer[mYModemOffset++] = b;
                        }
                        // 整块：3 字节头 + 数据 + 2 字节 CRC
                        if (mYModemOffset >= mPackageSize + 5 && mPackageSize > 1) {
                            // The CRC over the data bytes is compared with the two bytes after
                            // them, and the block number in byte 1 must equal the low byte of
                            // mPackageIndex.
                            short crc = CrcUtil.getCrc16(mYModemBuffer, 3, mPackageSize, isSelf);
                            short checkCrc = (short) (int) CrcUtil.getIntParser(mYModemBuffer, mPackageSize + 3, 2);
                            int checkIndex = mYModemBuffer[1] & 0xFF;
                            log(Log.VERBOSE, "onReceived mYModemOffset:" + mYModemOffset + " CRC:" + crc + " CheckCRC:" + checkCrc + " PackageIndex:" + (mPackageIndex & 0xFF) + " Buffer[1]:" + (mYModemBuffer[1] & 0xFF));
                            if (crc == checkCrc && (mPackageIndex & 0xFF) == checkIndex) {
                                mPackageIndex++;
                                // A good block is acknowledged before it is processed, so the
                                // sender can prepare the next one.
                                writeYModemTxCharacteristic(ACK);
                                if (isFirstPackage) {
                                    isFirstPackage = false;
                                    int end = 0;
                                    // The header block holds the file name and length as text
                                    // ended by the first zero byte; end counts the bytes up to it.
                                    for (int i = 3; i < (mPackageSize + 3); i++) {
                                        if (mYModemBuffer[i] == 0x00) {
                                            break;
                                        } else {
                                            end++;
                                        }
                                    }
                                    if (end > 0) {
                                        byte[] name = new byte[end];
                                        for (int i = 0; i < name.length; i++) {
                                            name[i] = mYModemBuffer[i + 3];
                                        }

                                        // Text such as "filelist.txt 345" gives the name
                                        // filelist.txt and a 345-byte buffer, and the matching
                                        // listener's onStart is called.
                                        String nameLength = new String(name);
                                        String[] nameLengthArray = nameLength.split(" ");
                                        if (nameLengthArray != null && nameLengthArray.length > 1) {
                                            mFileName = nameLengthArray[0];
                                            mFileLength = Integer.parseInt(nameLengthArray[1]);
                                            mFileBuffer = new byte[mFileLength];
                                            if (mState == RequestType.FILE_LIST) {
                                                if (mFileListCallback != null) {
                                                    mFileListCallback.onStart(device, mFileName, mFileLength);
                                                }
                                            } else if (mState == RequestType.FILE_FIT) {
                                                if (mFitFileCallback != null) {
                                                    mFitFileCallback.onStart(device, mFileName, mFileLength);
                                                }
                                            } else if (mState == RequestType.FILE_SETTING) {
                                                if (mSettingCallback != null) {
                                                    mSettingCallback.onStart(device, mFileName, mFileLength);
                                                }
                                            }
                                        } else {
                                            // A header without a length field counts as a failed
                                            // download; the listener for the current kind is told
                                            // and the receive state is cleared.
                                            if (mState == RequestType.FILE_LIST) {
                                                if (mFileListCallback != null) {
                                                    mFileListCallback.onFailure(device, mFileName);
                                                }
                                            } else if (mState == RequestType.FILE_FIT) {
                                                if (mFitFileCallback != null) {
                                                    mFitFileCallback.onFailure(device, mFileName);
                                                }
                                            } else if (mState == RequestType.FILE_SETTING) {
                                                if (mSettingCallback != null) {
                                                    mSettingCallback.onFailure(device, mFileName);
                                                }
                                            }
                                            mFileBuffer = null;
                                            reset();
                                        }
                                        // Data writes start at the front of the new buffer.
                                        mFileIndex = 0;
                                        log(Log.INFO, "================CLEAR POS ==============");
                                    }
                                    log(Log.INFO, "onBleDataReceived: len " + mFileLength + " " + mFileName);
                                    // After the header 'C' asks for the first data block.
                                    writeYModemTxCharacteristic(ST_C);
                                } else if (mFileBuffer != null) {
                                    // Data blocks are only stored after a header has created
                                    // mFileBuffer.
                                    log(Log.INFO, "onBleDataReceived: " + mFileIndex + "len " + mFileLength + "buf len " + mFileBuffer.length);
                                    if (mFileLength > 0) {
                                        // A block fills up to its full size; the last one copies
                                        // only what remains, so in a 345-byte file the padding of
                                        // its 1024-byte block is dropped.
                                        int length = mPackageSize;
                                        if ((mFileIndex + mPackageSize) < mFileLength) {
                                            length = mPackageSize;
                                        } else {
                                            length = (mFileLength - mFileIndex);
                                        }
                                        // Progress is reported every 1% of the file and at its
                                        // end; a 2500-byte file reports every 25 bytes, and files
                                        // under 100 bytes report after each byte.
                                        int chunk = (mFileLength / 100);
                                        if (chunk == 0) {
                                            chunk = 1;
                                        }
                                        for (int i = 0; i < length; i++) {
                                            mFileBuffer[mFileIndex++] = mYModemBuffer[i + 3];
                                            if (mFileIndex % chunk == 0 || mFileIndex == mFileLength) {
                                                // Percent done; for 1250 of 2500 bytes it is 50.
                                                int progress = (mFileIndex * 100) / mFileLength;
                                                if (mState == RequestType.FILE_LIST) {
                                                    if (mFileListCallback != null) {
                                                        mFileListCallback.onProgress(device, mFileName, progress, mFileIndex, mFileLength);
                                                    }
                                                } else if (mState == RequestType.FILE_FIT) {
                                                    if (mFitFileCallback != null) {
                                                        mFitFileCallback.onProgress(device, mFileName, progress, mFileIndex, mFileLength);
                                                    }
                                                } else if (mState == RequestType.FILE_SETTING) {
                                                    if (mSettingCallback != null) {
                                                        mSettingCallback.onProgress(device, mFileName, progress, mFileIndex, mFileLength);
                                                    }
                                                }
                                            }
                                        }
                                        // Once the announced length is reached the file is saved
                                        // and decoded according to mState, then reset() clears the
                                        // receive side.
                                        if (mFileIndex >= mFileLength) {
                                            mFileIndex = 0;
                                            File outputFile = createFile(mFileName, mFileBuffer);
                                            if (mState == RequestType.FILE_LIST) {
                                                // The list is lines ended by CRLF, each being a file
                                                // name, a space and its size in bytes, turned into
                                                // FitFile entries.
                                                String values = new String(mFileBuffer);
                                                String[] fileNames = values.split("\r\n");
                                                if (fileNames != null) {
                                                    mFitFileNames = new String[fileNames.length];
                                                    List<FitFile> fitFiles = new ArrayList<>();
                                                    for (int j = 0; j < fileNames.length; j++) {

                                                        String[] fileDetail = fileNames[j].split(" ");
                                                        mFitFileNames[j] = fileNames[j];

                                                        if (fileDetail != null) {
                                                            String name = fileDetail[0];
                                                            int size = Integer.parseInt(fileDetail[1]);
                                                            fitFiles.add(new FitFile(name, size));
                                                        }
                                                        log(Log.INFO, "onBleDataReceived: " + mFitFileNames[j]);
                                                    }
                                                    if (mFileListCallback != null) {
                                                        mFileListCallback.onSuccess(device, mFileName, outputFile, fitFiles);
                                                    }
                                                    log(Log.INFO, "onBleDataReceived: " + fileNames.length);
                                                    reset();
                                                }
                                            } else if (mState == RequestType.FILE_FIT) {
                                                // A FIT download reports the saved file and its
                                                // absolute path, or failure if createFile returned
                                                // null.
                                                if (mFitFileCallback != null) {
                                                    if (outputFile != null) {
                                                        mFitFileCallback.onSuccess(device, mFileName, outputFile, outputFile.getAbsolutePath());
                                                    } else {
                                                        mFitFileCallback.onFailure(device, mFileName);
                                                    }
                                                }
                                                log(Log.INFO, "FILE_FIT onBleDataReceived: " + (outputFile != null ? outputFile.length() : 0));
                                                reset();
                                            } else if (mState == RequestType.FILE_SETTING) {
                                                if (mSettingCallback != null) {
                                                    // The received bytes are parsed as JSON into a
                                                    // Setting, and the listener gets it together with
                                                    // the saved file.
                                                    mSettingCallback.onSuccess(device, mFileName, outputFile, mGson.fromJson(new String(mFileBuffer), Setting.class));
                                                }
                                                log(Log.INFO, "FILE_SETTING onBleDataReceived: " + new String(mFileBuffer));
                                                reset();
                                            }
                                        }
                                    } else {
                                        // An announced length of zero completes at once with no
                                        // file: an empty list or a null path. Settings have no
                                        // case here.
                                        if (mState == RequestType.FILE_LIST) {
                                            if (mFileListCallback != null) {
                                                mFileListCallback.onSuccess(device, mFileName, null, new ArrayList<>());
                                                log(Log.INFO, "onBleDataReceived: mFileLength(0)" + mFileName);
                                                reset();
                                            }
                                        } else if (mState == RequestType.FILE_FIT) {
                                            if (mFitFileCallback != null) {
                                                mFitFileCallback.onSuccess(device, mFileName, null, null);
                                                log(Log.INFO, "FILE_FIT onBleDataReceived: mFileLength(0)" + mFileName);
                                                reset();
                                            }
                                        }
                                    }
                                }
                            } else {
                                // A CRC or block number mismatch ends the download: the listener
                                // is told and the state is cleared, with no NAK sent.
                                if (mState == RequestType.FILE_LIST) {
                                    if (mFileListCallback != null) {
                                        mFileListCallback.onFailure(device, mFileName);
                                    }
                                } else if (mState == RequestType.FILE_FIT) {
                                    if (mFitFileCallback != null) {
                                        mFitFileCallback.onFailure(device, mFileName);
                                    }
                                } else if (mState == RequestType.FILE_SETTING) {
                                    if (mSettingCallback != null) {
                                        mSettingCallback.onFailure(device, mFileName);
                                    }
                                }
                                mFileBuffer = null;
                                reset();
                            }
                            log(Log.INFO, "onBleDataReceived: " + mYModemOffset + "  package length: " + temp.length + "  crc:" + crc + "  checkCrc:" + checkCrc);
                            // The block is done, so the next notification starts a new one.
                            mYModemOffset = 0;
                            mPackageSize = 0;
                        }
                    }
                } else {
                    // Upload path: each single-byte reply from the device moves mSendStatus from 0
                    // to 3.
                    if (isSendFile) {
                        if (temp.length == 1) {
                            switch (temp[0]) {
                                case 'C':
                                    if (mSendStatus == 0) {
                                        // At step 0 the first 'C' gets block 0 holding the name
                                        // and length as text, for example "Setting.json 512".
                                        temp = (mSendFileName + " " + Integer.toString(mSendLength, 10)).getBytes();
                                        mSendStatus = 1;
                                        mSendIndex = 0;
                                        sendChunk(temp, temp.length, (byte) mSendIndex);
                                    } else if (mSendStatus == 2) {
                                        // At step 2 a 'C' asks for the next data block, so the
                                        // number goes up before sendBuffer sends it.
                                        mSendIndex++;
                                        sendBuffer();
                                    }
                                    break;
                                // NAK at step 2 sends the current block again from its start; with
                                // block 2 in flight the offset goes back to 1024. At step 3 the
                                // EOT is repeated.
                                case 0x15:
                                    if (mSendStatus == 2) {
                                        mSendOffset = (mSendIndex - 1) * 1024; // 重发上一块
                                        sendBuffer();
                                    } else if (mSendStatus == 3) {
                                        writeYModemTxCharacteristic(EOT);
                                    }
                                    break;
                                case 0x06:
                                    // ACK of the header moves to step 2, ACK of a data block sends
                                    // the next one, and ACK of EOT ends the upload with command
                                    // 0x04 and one zero byte.
                                    if (mSendStatus == 1) {
                                        mSendStatus = 2;
                                    } else if (mSendStatus == 2) {
                                        mSendIndex++;
                                        sendBuffer();
                                    } else if (mSendStatus == 3) {
                                        writeYModemRxTxCharacteristic(command((byte) 0x04, new byte[1]));
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void checkRecordStatus(int status) {
        // Status 1 is answered with command 0x75 and value 2; any other status writes the wanted
        // mode with command 0x76, 1 for automatic and 0 otherwise.
        if (status == 1) {
            writeYModemRxTxCharacteristic(command((byte) 0x75, new byte[]{0x02}));
        } else {
            writeYModemRxTxCharacteristic(command((byte) 0x76, new byte[]{(byte) (isAutomatic ? 1 : 0)}));
        }
    }

    private File createFile(String name, byte[] data) {
        // Writes a received file into the chosen folder, replacing any file with the same name,
        // and returns it, or null when writing fails.
        String savePath = FILE_PATH;
        // The folder given by setFilePath is used unless it is null or empty.
        if (mFilePath != null && !mFilePath.isEmpty()) {
            savePath = mFilePath;
        }
        File file = new File(savePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        File fileLog = new File(file, name);
        RandomAccessFile raf = null;
        try {
            // The old file is deleted and created again so no bytes from a longer earlier file
            // remain past the new data.
            if (fileLog.exists()) {
                fileLog.delete();
            }
            if (!fileLog.exists()) {
                fileLog.createNewFile();
            }

            // The whole buffer is written in one call from position 0, and the finally block
            // closes the file on both success and failure.
            raf = new RandomAccessFile(fileLog, "rw");
            raf.seek(0);
            raf.write(data);
        } catch (IOException e) {
            e.printStackTrace();
            fileLog = null; // 没写成（目录不可写、存储满）：不当作已保存
        } finally {
            try {
                if (raf != null) {
                    raf.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return fileLog;
    }
}
