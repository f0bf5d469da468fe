/*
 * Drives the home screen's Bluetooth LE flow against Robolectric's shadow adapter and GATT. A fake
 * scan result is fed to every registered scan callback, and the app's answer, a GATT connection or
 * none, is read back from the device shadow. Connection results, writes and notifications are then
 * checked through toasts, the connect dialog and the home views. Each test starts from openHome,
 * which opens MainActivity with flag "1" and taps the dialog's start-connect button, so a scan is
 * running before scan() delivers anything.
 */
package com.melmevan.ipermove;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melmevan.ipermove.event.ConnectEvent;
import com.melmevan.ipermove.ui.activity.ElectrodesActivity;
import com.melmevan.ipermove.ui.activity.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.UUID;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BleTest {

    /**
     * Rebuilt for each test by openHome; home() looks views up in it.
     */
    private ActivityController<MainActivity> controller;
    /**
     * The connect dialog's decor view, captured right after setup, so tests can read its retry
     * button and text later.
     */
    private View dialog;

    @Before
    public void openHome() throws Exception {
        Tests.server();
        MainActivity.flag = "1";
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // setup alone already shows the connect dialog.
        dialog = Tests.dialog().getWindow().getDecorView();
        // The start-connect tap waits until the strength picker has an adapter.
        Tests.waitFor(() -> ((RecyclerView) home(R.id.rv_strength)).getAdapter() != null);
        Tests.click(dialog, R.id.tv_start_connect);
    }

    private View home(int id) {
        return controller.get().findViewById(id);
    }

    /** Delivers to the running scan a device advertising its complete name and a two-byte record. */
    private BluetoothDevice scan(String address, String name, int b1, int b2) {
        // Record layout is [n+1, 0x09, name bytes, 3, 0xFF, b1, b2], so its length is n + 6. For
        // "iPerMove", n is 8, which gives 14 bytes with record[0] = 9: the type byte plus 8 name
        // bytes.
        byte[] record = new byte[name.length() + 6];
        record[0] = (byte) (name.length() + 1);
        record[1] = 0x09;
        // getBytes uses the default charset, so copying name.length() bytes lines up only for
        // single-byte names such as the ones used here.
        System.arraycopy(name.getBytes(), 0, record, 2, name.length());
        // The leading 3 is the length of the 0xFF type byte plus the two data bytes that follow
        // it.
        byte[] key = {3, (byte) 0xFF, (byte) b1, (byte) b2};
        System.arraycopy(key, 0, record, name.length() + 2, 4);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(address);
        // Every callback the shadow adapter holds receives the same device, an RSSI of -40 and the
        // record; with no scan registered nothing is delivered.
        for (BluetoothAdapter.LeScanCallback callback : shadowOf(adapter).getLeScanCallbacks()) {
            callback.onLeScan(device, -40, record);
        }
        return device;
    }

    /** Scans an iPer device with the record and lets it connect, offering the given service. */
    private BluetoothGatt connect(String address, BluetoothGattService service) {
        // An accepted advertisement makes the app connect, so the device shadow holds a GATT;
        // get(0) throws if the name or record was rejected.
        BluetoothGatt gatt = shadowOf(scan(address, "iPerMove", 0x58, 0x69)).getBluetoothGatts().get(0);
        // The service is added before connect() so it is already there when the app discovers
        // services.
        shadowOf(gatt).addDiscoverableService(service);
        gatt.connect();
        return gatt;
    }

    @Test
    public void connectStartCountdownAndLeave() throws Exception {
        // The fff0 service with an fff2 characteristic that is writable and notifies; the start
        // command is read back as the bytes last written to the GATT.
        BluetoothGattService service = new BluetoothGattService(UUID.fromString(
                "0000fff0-0000-1000-8000-00805f9b34fb"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic fff2 = new BluetoothGattCharacteristic(UUID.fromString(
                "0000fff2-0000-1000-8000-00805f9b34fb"), BluetoothGattCharacteristic.PROPERTY_WRITE
                | BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(fff2);
        BluetoothGatt gatt = connect("00:11:22:33:44:55", service);
        // A successful connection alone produces the success toast, closes the dialog and checks
        // the state box.
        assertEquals("连接成功!", Tests.toast());
        assertFalse(Tests.dialog().isShowing());
        assertTrue(((CheckBox) home(R.id.cb_bluetooth_state)).isChecked());

        // The frame's checksum byte 23 is the sum 3 + 0 + 1 + 4 + 0 + 0 + 15 of the bytes between
        // the F0 and F1 markers.
        home(R.id.cb_start).performClick();
        // F0 CMD MODE STRENGTH 04 00 00 DURATION checksum F1: the pickers start at 1 and 15 minutes.
        assertArrayEquals(new byte[]{(byte) 0xF0, 3, 0, 1, 4, 0, 0, 15, 23, (byte) 0xF1},
                shadowOf(gatt).getLatestWrittenBytes());
        assertEquals("发送成功", Tests.toast());
        // A one-byte notification on fff2 is pushed through the app's own GATT callback.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, fff2, new byte[]{1});
        assertEquals("收到通知", Tests.toast());

        TextView time = (TextView) home(R.id.tv_electrodes_time);
        // One second of looper time already moves the display from 30:00 to 29:00.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("29:00", time.getText().toString());
        // 29 more ticks a minute apart (plus a second: the looper's frames add a few ms to each).
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(29).plusSeconds(1));
        assertEquals("0:00", time.getText().toString());
        // At 0:00 an alert dialog is shown; its positive button starts ElectrodesActivity once the
        // looper has run the click.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(ElectrodesActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());

        // Destroying the activity must close the GATT it opened.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(gatt).isClosed());
    }

    @Test
    public void onlyNamedDevicesWithTheRecordConnectAndFailureOffersRetry() throws Exception {
        // The right name with different record bytes, and accepted record bytes under a name the
        // app does not take: neither device gets a GATT.
        BluetoothDevice noRecord = scan("00:11:22:33:44:01", "iPerMove", 0x58, 0x68);
        BluetoothDevice noName = scan("00:11:22:33:44:02", "Move", 0x79, 0x36);
        assertTrue(shadowOf(noRecord).getBluetoothGatts().isEmpty() && shadowOf(noName).getBluetoothGatts().isEmpty());

        // "HJ-1" with 0x79 0x36 is accepted. The shadow then reports a failed, disconnected state,
        // which switches the dialog to its retry form and shows the failure toast.
        shadowOf(scan("00:11:22:33:44:03", "HJ-1", 0x79, 0x36)).simulateGattConnectionChange(
                BluetoothGatt.GATT_FAILURE, BluetoothProfile.STATE_DISCONNECTED);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_restart_connect).getVisibility());
        assertEquals("设备连接失败、是否", ((TextView) dialog.findViewById(R.id.tv_connect_desc)).getText().toString());
        assertEquals("连接失败!", Tests.toast());
    }

    @Test
    public void failureWithTheDialogClosedShowsRetryAndLeavingEndsTheCountdown() throws Exception {
        // A random service UUID still gives a connection that closes the dialog, which is all this
        // test needs.
        connect("00:11:22:33:44:66", new BluetoothGattService(UUID.randomUUID(),
                BluetoothGattService.SERVICE_TYPE_PRIMARY));
        assertFalse(Tests.dialog().isShowing());
        // A failed ConnectEvent posted on the default EventBus reopens the dialog in its retry
        // form, without any GATT change.
        EventBus.getDefault().post(new ConnectEvent().setSuccess(false));
        assertTrue(Tests.dialog().isShowing());
        assertEquals(View.VISIBLE, Tests.dialog().findViewById(R.id.tv_restart_connect).getVisibility());

        // A countdown still pending when the screen goes away does not tick on its unbound views.
        home(R.id.cb_start).performClick();
        // Destroying before idling leaves the countdown pending. The two minutes of looper time
        // have no assertion after them, so the test fails only if a tick throws.
        controller.pause().stop().destroy();
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(2));
    }
}
