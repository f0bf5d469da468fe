// Stand-in for the ViseBle library (not served): names for a few well-known GATT UUIDs.
package com.vise.baseble.model.resolver;

import java.util.HashMap;
import java.util.Map;

public class GattAttributeResolver {

    private static final Map<String, String> NAMES = new HashMap<>();

    static {
        NAMES.put("00001800-0000-1000-8000-00805f9b34fb", "Generic Access");
        NAMES.put("00001801-0000-1000-8000-00805f9b34fb", "Generic Attribute");
        NAMES.put("0000180a-0000-1000-8000-00805f9b34fb", "Device Information");
    }

    public static String getAttributeName(String uuid, String fallback) {
        String name = NAMES.get(uuid.toLowerCase());
        return name == null ? fallback : name;
    }
}
