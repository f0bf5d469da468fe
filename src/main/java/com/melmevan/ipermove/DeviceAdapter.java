/*
 * List adapter for BluetoothLeDevice items built on HelperAdapter with the platform's
 * single-text-row layout; its HelpConvert override has no body.
 */
package com.melmevan.ipermove;

import android.content.Context;

import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.xsnow.ui.adapter.helper.HelperAdapter;
import com.vise.xsnow.ui.adapter.helper.HelperViewHolder;

public class DeviceAdapter extends HelperAdapter<BluetoothLeDevice> {

    public DeviceAdapter(Context context) {
        super(context, new int[]{
                android.R.layout.simple_list_item_1
        });
    }

    @Override
    public void HelpConvert(HelperViewHolder holder, int position, BluetoothLeDevice data) {
    }

}
