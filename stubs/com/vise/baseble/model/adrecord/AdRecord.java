// Stand-in for the ViseBle library (not served): one advertising record (type and payload).
package com.vise.baseble.model.adrecord;

public class AdRecord {

    private final int type;
    private final byte[] data;

    public AdRecord(int type, byte[] data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    /** The payload, without the length and type bytes. */
    public byte[] getData() {
        return data;
    }
}
