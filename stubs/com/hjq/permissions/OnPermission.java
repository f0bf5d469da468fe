// Stand-in for the XXPermissions library (not served): the answer to a permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {

    /** isAll is false when only some of the permissions were granted. */
    void hasPermission(List<String> granted, boolean isAll);

    /** quick is true when the user refused for good (no more system dialog). */
    void noPermission(List<String> denied, boolean quick);
}
