// Stand-in for the ViseBle library (not served): what a bound channel is used for.
package com.vise.baseble.common;

public enum PropertyType {
    PROPERTY_WRITE,
    PROPERTY_NOTIFY
}
