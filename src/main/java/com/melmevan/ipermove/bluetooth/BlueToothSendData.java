/*
 * Static mutable byte values, all zero at start; getSendBluetoothData reads CMD and MODE.
 */
package com.melmevan.ipermove.bluetooth;

public class BlueToothSendData {

    public static byte CMD = 0;

    public static byte MODE = 0;

    public static byte STRENGTH = 0;

    public static byte DURATION = 0;

    public static byte FASCIA = 0;

}
