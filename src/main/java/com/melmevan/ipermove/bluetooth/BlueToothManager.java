/*
 * Finds, connects to and drives one BLE device through the ViseBle library and the
 * BluetoothDeviceManager singleton. The scan callback keeps only a device whose complete local
 * name contains "HJ-" or "iPer" and whose advertising has a record with data hex "5869" or "7936";
 * it stores that device as bluetoothLeDevice, stops scanning and connects. displayGattServices
 * must be given the discovered services before write can send anything, because write looks up its
 * service and characteristic in the lists that method fills. getSendBluetoothData builds the
 * 10-byte command frame from stored MODE, STRENGTH and DURATION settings, and write sends any byte
 * array to the current device.
 */
package com.melmevan.ipermove.bluetooth;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import com.apkfuns.logutils.LogUtils;
import com.melmevan.ipermove.BluetoothDeviceManager;
import com.melmevan.ipermove.utils.SharedPreferencesHelper;
import com.vise.baseble.ViseBle;
import com.vise.baseble.callback.scan.IScanCallback;
import com.vise.baseble.callback.scan.ScanCallback;
import com.vise.baseble.common.PropertyType;
import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.baseble.model.BluetoothLeDeviceStore;
import com.vise.baseble.model.adrecord.AdRecord;
import com.vise.baseble.model.resolver.GattAttributeResolver;
import com.vise.baseble.utils.HexUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BlueToothManager {

    /**
     * Map keys for the name and UUID entries built in displayGattServices.
     */
    private static final String LIST_NAME = "NAME";
    private static final String LIST_UUID = "UUID";
    /**
     * 扫描成功的蓝牙设备
     */
    private BluetoothLeDevice bluetoothLeDevice;

    //搜索到的蓝牙设备列表
    private BluetoothLeDeviceStore bluetoothLeDeviceStore = new BluetoothLeDeviceStore();
    /**
     * Null until displayGattServices runs, and each run replaces both lists; write searches them,
     * so it sends nothing while they are null.
     */
    private ArrayList<BluetoothGattService> mGattServices;
    private List<BluetoothGattCharacteristic> mGattCharacteristics;


    /**
     * Each instance passes its context to the shared BluetoothDeviceManager's init, so creating a
     * second manager calls init on that singleton again.
     */
    public BlueToothManager(Context context) {
        BluetoothDeviceManager.getInstance().init(context);
    }

    /**
     * 获取当前连接到的蓝牙设备
     */
    public BluetoothLeDevice getBluetoothLeDevice() {
        return bluetoothLeDevice;
    }

    /**
     * 设置当前连接到的蓝牙设备
     */
    public void setBluetoothLeDevice(BluetoothLeDevice bluetoothLeDevice) {
        this.bluetoothLeDevice = bluetoothLeDevice;
    }

    /**
     * Flattens the given services and all their characteristics into mGattServices and
     * mGattCharacteristics in the order given. Characteristics of every service share one list, so
     * write later takes the first "fff2" characteristic found in any service. A null argument
     * returns at once and leaves the previous lists in place.
     */
    public void displayGattServices(List<BluetoothGattService> gattServices) {
        if (gattServices == null) return;

        List<Map<String, String>> gattServiceData = new ArrayList<>();
        List<List<Map<String, String>>> gattCharacteristicData = new ArrayList<>();
        // Fresh lists on each call, so services kept from an earlier call are dropped.
        mGattServices = new ArrayList<BluetoothGattService>();
        mGattCharacteristics = new ArrayList<>();

        // 循环获取蓝牙中的服务和特征
        for (BluetoothGattService gattService : gattServices) {
            Map<String, String> currentServiceData = new HashMap<>();
            String uuid = gattService.getUuid().toString();
            currentServiceData.put(LIST_NAME, GattAttributeResolver.getAttributeName(uuid, ""));
            currentServiceData.put(LIST_UUID, uuid);
            gattServiceData.add(currentServiceData);
            mGattServices.add(gattService);
            //获取服务中的特征
            List<BluetoothGattCharacteristic> gattCharacteristics = gattService.getCharacteristics();
            for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
                Map<String, String> currentCharaData = new HashMap<>();
                uuid = gattCharacteristic.getUuid().toString();
                currentCharaData.put(LIST_NAME, GattAttributeResolver.getAttributeName(uuid, ""));
                currentCharaData.put(LIST_UUID, uuid);
                mGattCharacteristics.add(gattCharacteristic);
            }
        }
    }


    /**
     * The same callback object is passed to both startScan and stopScan.
     */
    private ScanCallback periodScanCallback = new ScanCallback(new IScanCallback() {
        @Override
        public void onDeviceFound(BluetoothLeDevice bluetoothLeDevice) {
            LogUtils.i("Founded Scan Device:", bluetoothLeDevice.toString());

            String stringComplete = bluetoothLeDevice.getAdRecordStore().getLocalNameComplete();
            //以下对要搜索的蓝牙设备做限制
            if (stringComplete.contains("HJ-") || stringComplete.contains("iPer")) {
                boolean IsVolume = false;

                Collection<AdRecord> adRecords = bluetoothLeDevice.getAdRecordStore().getRecordsAsCollection();
                // Each record's data is hex-encoded whole and compared, so only a record whose
                // data is exactly two bytes such as 0x58 0x69 ("5869") matches; the first match
                // ends the loop.
                for (AdRecord record : adRecords) {
                    String UUID1 = HexUtil.encodeHexStr(record.getData());

                    if ("5869".equals(UUID1) || "7936".equals(UUID1)) {
                        IsVolume = true;//判断是否包含的是音量的蓝牙设备
                        break;
                    }
                }
                if (IsVolume) {
                    // Only a qualifying device becomes current. Scanning stops at the first one,
                    // so only that device is connected.
                    BlueToothManager.this.bluetoothLeDevice = bluetoothLeDevice;
                    stopScan();
                    // Connect only when the device is not already connected, so a repeated
                    // discovery does not start a second connection.
                    if (!BluetoothDeviceManager.getInstance().isConnected(bluetoothLeDevice)) {
                        BluetoothDeviceManager.getInstance().connect(bluetoothLeDevice); //异步连接
                    }
                }
            }
        }

        // Finish and timeout do nothing; if no device qualified, bluetoothLeDevice keeps its
        // earlier value, null on a fresh manager.
        @Override
        public void onScanFinish(BluetoothLeDeviceStore bluetoothLeDeviceStore) {
        }

        @Override
        public void onScanTimeout() {
        }
    });


    /**
     * 开始搜索蓝牙
     */
    public void startScan() {
        ViseBle.getInstance().startScan(periodScanCallback);
    }

    /**
     * 停止蓝牙搜索
     */
    public void stopScan() {
        ViseBle.getInstance().stopScan(periodScanCallback);
    }


    /**
     * 判断蓝牙是否连接
     */
    public boolean isConnectting() {
        // Asks ViseBle about the stored device, which is null until a scan match or
        // setBluetoothLeDevice.
        return ViseBle.getInstance().isConnect(bluetoothLeDevice);
    }

    /**
     * 断开连接
     */
    public void disConnecting() {
        // The null check comes first so isConnectting is not asked about a missing device.
        if (bluetoothLeDevice != null && isConnectting()) {
            ViseBle.getInstance().disconnect(bluetoothLeDevice);
        }
    }


    /**
     * 写入指定数据
     */
    public void write(byte[] bytes) {
        //指定UUID
        BluetoothGattService mGattService = null;
        // Takes the first service whose UUID string contains "fff0" anywhere; the substring test
        // does not fix its position.
        if (mGattServices != null) for (BluetoothGattService gattService : mGattServices) {
            if (gattService.getUuid().toString().contains("fff0")) {
                mGattService = gattService;
                break;
            }
        }
        BluetoothGattCharacteristic mGattCharacteristic = null;
        // Searched across every service's characteristics, not only within the service found
        // above.
        if (mGattCharacteristics != null) for (BluetoothGattCharacteristic gattCharacteristic : mGattCharacteristics) {
            if (gattCharacteristic.getUuid().toString().contains("fff2")) {
                mGattCharacteristic = gattCharacteristic;
                break;
            }
        }

        // Returns silently when either lookup failed, e.g. before displayGattServices or when the
        // device offers no such UUIDs; nothing is written or logged then.
        if (mGattService == null || mGattCharacteristic == null) return;

        //当前有写WRITE属性的特征
        BluetoothDeviceManager.getInstance().bindChannel(bluetoothLeDevice,
                PropertyType.PROPERTY_WRITE, mGattService.getUuid(),
                mGattCharacteristic.getUuid(), null);
        //BluetoothDeviceManager设备管理器写数据
        BluetoothDeviceManager.getInstance().write(bluetoothLeDevice, bytes);

        // After the write, the same service and characteristic are bound again as the notify
        // channel and notify is registered with false, so every call runs write first, then
        // notify.
        BluetoothDeviceManager.getInstance().bindChannel(bluetoothLeDevice, PropertyType.PROPERTY_NOTIFY, mGattService.getUuid(), mGattCharacteristic.getUuid(), null);
        //BluetoothDeviceManager设备管理器  启用notify此功能
        BluetoothDeviceManager.getInstance().registerNotify(bluetoothLeDevice, false);

        // The hex log is written after the write call returns, so it shows what was passed in, not
        // a confirmed delivery.
        LogUtils.d("write:" + HexUtil.encodeHexStr(bytes));
    }

    /**
     * 读取数据（注册notify）
     */
    public void read() {
        // Only registers notify on the stored device; unlike write, it binds no channel itself.
        BluetoothDeviceManager.getInstance().registerNotify(bluetoothLeDevice, false);
    }


    /**
     * 发送蓝牙数据
     */
    public byte[] getSendBluetoothData(boolean isStart) {

        byte[] byte1;
        // A new array starts all zero, so any byte not set below stays 0x00.
        byte1 = new byte[10];
        /**
         * 0xF0（数据起始标识）
         * CMD
         * MODE
         * STRENGTH
         * 0x04
         * 保留
         * 保留
         * DURATION
         * 数据校验和后 7bit
         * 0xF1（数据结束标识）
         *
         * F0 CMD MODE STRENGTH 04 00 00 DURATION Check F1
         */

        byte1[0] = (byte) 0xF0;

        // Second byte is the shared static CMD, whatever it holds at call time.
        byte1[1] = BlueToothSendData.CMD;
        // The stored MODE value is cast to int; 1 to 5 are copied, and anything else, including
        // the default 0, falls back to BlueToothSendData.MODE.
        int mode = (int) SharedPreferencesHelper.getInstance().get("MODE", 0);

        if (mode == 1) {
            byte1[2] = 0x01;
        } else if (mode == 2) {
            byte1[2] = 0x02;
        } else if (mode == 3) {
            byte1[2] = 0x03;
        } else if (mode == 4) {
            byte1[2] = 0x04;
        } else if (mode == 5) {
            byte1[2] = 0x05;
        } else {
            byte1[2] = BlueToothSendData.MODE;
        }

        // 0x01 - 0x1E  强度参数
        if (isStart) {
            // Strength arrives as an object, is turned into text and parsed, so a non-numeric
            // value throws NumberFormatException. 1 to 9 are parsed again in base 16, which for
            // one digit gives the same number (7 becomes 0x07); 10 to 30 are copied; any other
            // value leaves the byte at 0.
            Integer strengh = Integer.parseInt(SharedPreferencesHelper.getInstance().get("STRENGTH", 1) + "");

            if ((strengh <= 9) && (strengh > 0)) {
                int i = Integer.parseInt(SharedPreferencesHelper.getInstance().get("STRENGTH", 1) + "", 16);
                byte1[3] = (byte) i;
            } else if (strengh == 10) {
                byte1[3] = 10;
            } else if (strengh == 11) {
                byte1[3] = 11;
            } else if (strengh == 12) {
                byte1[3] = 12;
            } else if (strengh == 13) {
                byte1[3] = 13;
            } else if (strengh == 14) {
                byte1[3] = 14;
            } else if (strengh == 15) {
                byte1[3] = 15;
            } else if (strengh == 16) {
                byte1[3] = 16;
            } else if (strengh == 17) {
                byte1[3] = 17;
            } else if (strengh == 18) {
                byte1[3] = 18;
            } else if (strengh == 19) {
                byte1[3] = 19;
            } else if (strengh == 20) {
                byte1[3] = 20;
            } else if (strengh == 21) {
                byte1[3] = 21;
            } else if (strengh == 22) {
                byte1[3] = 22;
            } else if (strengh == 23) {
                byte1[3] = 23;
            } else if (strengh == 24) {
                byte1[3] = 24;
            } else if (strengh == 25) {
                byte1[3] = 25;
            } else if (strengh == 26) {
                byte1[3] = 26;
            } else if (strengh == 27) {
                byte1[3] = 27;
            } else if (strengh == 28) {
                byte1[3] = 28;
            } else if (strengh == 29) {
                byte1[3] = 29;
            } else if (strengh == 30) {
                byte1[3] = 30;
            }


            // Duration follows the same path with range 1 to 60: 1 to 9 are reparsed in base 16,
            // 10 to 60 copied, and others leave byte 7 at 0.
            Integer duration = Integer.parseInt(SharedPreferencesHelper.getInstance().get("DURATION", 1) + "");

            if ((duration <= 9) && (duration > 0)) {
                int i = Integer.parseInt(SharedPreferencesHelper.getInstance().get("DURATION", 1) + "", 16);
                byte1[7] = (byte) i;
            } else if (duration == 10) {
                byte1[7] = 10;
            } else if (duration == 11) {
                byte1[7] = 11;
            } else if (duration == 12) {
                byte1[7] = 12;
            } else if (duration == 13) {
                byte1[7] = 13;
            } else if (duration == 14) {
                byte1[7] = 14;
            } else if (duration == 15) {
                byte1[7] = 15;
            } else if (duration == 16) {
                byte1[7] = 16;
            } else if (duration == 17) {
                byte1[7] = 17;
            } else if (duration == 18) {
                byte1[7] = 18;
            } else if (duration == 19) {
                byte1[7] = 19;
            } else if (duration == 20) {
                byte1[7] = 20;
            } else if (duration == 21) {
                byte1[7] = 21;
            } else if (duration == 22) {
                byte1[7] = 22;
            } else if (duration == 23) {
                byte1[7] = 23;
            } else if (duration == 24) {
                byte1[7] = 24;
            } else if (duration == 25) {
                byte1[7] = 25;
            } else if (duration == 26) {
                byte1[7] = 26;
            } else if (duration == 27) {
                byte1[7] = 27;
            } else if (duration == 28) {
                byte1[7] = 28;
            } else if (duration == 29) {
                byte1[7] = 29;
            } else if (duration == 30) {
                byte1[7] = 30;
            }else if (duration == 31){
                byte1[7]=31;
            }else if (duration == 32){
                byte1[7]=32;
            }else if (duration == 33){
                byte1[7]=33;
            }else if (duration == 34){
                byte1[7]=34;
            }else if (duration == 35){
                byte1[7]=35;
            }else if (duration == 36){
                byte1[7]=36;
            }else if (duration == 37){
                byte1[7]=37;
            }else if (duration == 38){
                byte1[7]=38;
            }else if (duration == 39){
                byte1[7]=39;
            }else if (duration == 40){
                byte1[7]=40;
            }else if (duration == 41){
                byte1[7]=41;
            }else if (duration == 42){
                byte1[7]=42;
            }else if (duration == 43){
                byte1[7]=43;
            }else if (duration == 44){
                byte1[7]=44;
            }else if (duration == 45){
                byte1[7]=45;
            }else if (duration == 46){
                byte1[7]=46;
            }else if (duration == 47){
                byte1[7]=47;
            }else if (duration == 48){
                byte1[7]=48;
            }else if (duration == 49){
                byte1[7]=49;
            }else if (duration == 50){
                byte1[7]=50;
            }else if (duration == 51){
                byte1[7]=51;
            }else if (duration == 52){
                byte1[7]=52;
            }else if (duration == 53){
                byte1[7]=53;
            }else if (duration == 54){
                byte1[7]=54;
            }else if (duration == 55){
                byte1[7]=55;
            }else if (duration == 56){
                byte1[7]=56;
            }else if (duration == 57){
                byte1[7]=57;
            }else if (duration == 58){
                byte1[7]=58;
            }else if (duration == 59){
                byte1[7]=59;
            }else if (duration == 60){
                byte1[7]=60;
            }

        } else {
            // Stop frame: strength and duration are zero while CMD and MODE are still filled in.
            byte1[3] = 0x00;
            byte1[7] = 0x00;
        }

        // Fixed 0x04 in the fifth byte, per the layout above.
        byte1[4] = 0x04;

        //保留
        byte1[5] = 0x00;
        //保留
        byte1[6] = 0x00;

        // 校验和：第1到第7字节相加，取低7位
        byte BccCheckSum = 0;
        int length = byte1.length;
        // Adds bytes 1 to 7 (i stops before length - 2 = 8), skipping the start marker; byte
        // arithmetic wraps. Example: CMD 0, mode 2, strength 5, duration 20 give 0+2+5+4+0+0+20 =
        // 31, so the check byte is 0x1F and the frame is F0 00 02 05 04 00 00 14 1F F1.
        for (int i = 1; i < length - 2; i++) {
            BccCheckSum += byte1[i];
        }
        // Keeps the low 7 bits, so the check byte lies in 0x00 to 0x7F and never equals the 0xF0
        // or 0xF1 markers; a sum of 99 stays 0x63.
        BccCheckSum = (byte) (BccCheckSum & 0x7F);
        byte1[8] = BccCheckSum;

        // End marker; the array is built fresh on each call, so a caller may keep it.
        byte1[9] = (byte) 0xF1;
        return byte1;
    }


}
