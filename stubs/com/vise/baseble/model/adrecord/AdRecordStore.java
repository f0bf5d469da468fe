// Stand-in for the ViseBle library (not served): the records parsed from a raw scan record.
package com.vise.baseble.model.adrecord;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class AdRecordStore {

    private static final int TYPE_LOCAL_NAME_COMPLETE = 0x09;
    private final List<AdRecord> records = new ArrayList<>();

    /** Parses "length, type, data..." entries; a zero length ends the record. */
    public AdRecordStore(byte[] scanRecord) {
        int i = 0;
        while (scanRecord != null && i + 1 < scanRecord.length) {
            int length = scanRecord[i] & 0xFF;
            if (length == 0) break;
            records.add(new AdRecord(scanRecord[i + 1] & 0xFF,
                    Arrays.copyOfRange(scanRecord, i + 2, i + 1 + length)));
            i += length + 1;
        }
    }

    /** The complete local name, or "" when the device did not advertise one. */
    public String getLocalNameComplete() {
        for (AdRecord record : records) {
            if (record.getType() == TYPE_LOCAL_NAME_COMPLETE) {
                return new String(record.getData(), StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    public Collection<AdRecord> getRecordsAsCollection() {
        return records;
    }
}
