/*
 * Reports whether the running app was built debuggable by testing the debuggable bit in its
 * application info flags.
 */
package com.melmevan.ipermove.helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public final class DebugUtils {
    public static boolean isDebug(Context context) {
        return context.getApplicationInfo() != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
