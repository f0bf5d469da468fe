/*
 * Covers several shared pieces of the app. The UpdateVersionAlertDialog builder is checked in
 * two-button, single-button and tip modes, with every button listener writing into log. Bluetooth
 * frames are built from three stored preferences and the static CMD byte, then compared as hex.
 * The file also checks CopyModel's login answers, the URL ApiRetrofit gives a Retrofit service,
 * and swipe-back on UIActivity screens.
 */
package com.melmevan.ipermove;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.hjq.dialog.DialogOnClickListener;
import com.hjq.dialog.UpdateVersionAlertDialog;
import com.melmevan.ipermove.bluetooth.BlueToothManager;
import com.melmevan.ipermove.bluetooth.BlueToothSendData;
import com.melmevan.ipermove.common.UIActivity;
import com.melmevan.ipermove.http.ApiHost;
import com.melmevan.ipermove.http.IConstants;
import com.melmevan.ipermove.mvp.copy.CopyModel;
import com.melmevan.ipermove.mvp.copy.CopyOnListener;
import com.melmevan.ipermove.retrofit.ApiRetrofit;
import com.melmevan.ipermove.ui.activity.LoginActivity;
import com.melmevan.ipermove.ui.activity.WebActivity;
import com.melmevan.ipermove.utils.SharedPreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PublicTest {

    /**
     * JUnit creates a new instance for each test method, so log starts empty in every test.
     */
    private final StringBuilder log = new StringBuilder();

    private UpdateVersionAlertDialog.Builder builder() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        return new UpdateVersionAlertDialog.Builder(activity).setTitleText("新版本 2.0").setContentText("修复问题")
                .setSingleListener(v -> log.append("single "))
                .setOnclickListener(new DialogOnClickListener() {
                    public void clickLeftButton(View v) { log.append("left "); }
                    public void clickRightButton(View v) { log.append("right "); }
                });
    }

    private static boolean shown(int id) {
        return Tests.dialog().findViewById(id).isShown();
    }

    @Test
    public void twoButtonDialogReachesListener() {
        builder().build().show();
        // Title, content, then the left and right button texts, each followed by a newline.
        assertEquals("新版本 2.0\n修复问题\n取消\n更新\n", Tests.dialogTexts());
        Tests.click(Tests.dialog().getWindow().getDecorView(), R.id.update_dialog_leftbtn);
        Tests.click(Tests.dialog().getWindow().getDecorView(), R.id.update_dialog_rightbtn);
        assertEquals("left right ", log.toString());
    }

    @Test
    public void singleAndTipModes() {
        builder().setSingleMode(true).build().show();
        assertTrue(shown(R.id.update_dialog_singlebtn) && !shown(R.id.update_dialog_leftbtn));
        Tests.click(Tests.dialog().getWindow().getDecorView(), R.id.update_dialog_singlebtn);
        assertEquals("single ", log.toString());
        // Tests.dialog returns the latest dialog, so shown now reads the second one.
        builder().setSingleMode(true).setTipMode(true).build().show();
        // In tip mode neither the single button nor the pair is shown, so only the title and
        // content remain in the texts.
        assertFalse(shown(R.id.update_dialog_singlebtn) || shown(R.id.update_dialog_leftbtn));
        assertEquals("新版本 2.0\n修复问题\n", Tests.dialogTexts());
    }

    /**
     * Stores mode, strength and duration, sets CMD to 3 to start or 1 to stop, then renders the
     * frame as uppercase hex, two digits per byte.
     */
    private static String frame(int mode, int strength, int duration, boolean start) {
        SharedPreferencesHelper.getInstance().put("MODE", mode);
        SharedPreferencesHelper.getInstance().put("STRENGTH", strength);
        SharedPreferencesHelper.getInstance().put("DURATION", duration);
        BlueToothSendData.CMD = (byte) (start ? 3 : 1);
        byte[] bytes = new BlueToothManager(RuntimeEnvironment.getApplication()).getSendBluetoothData(start);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) hex.append(String.format("%02X", b));
        return hex.toString();
    }

    @Test
    public void frameBytesAndChecksum() {
        // Frame for mode 2, strength 9, duration 20 (0x14) with CMD 03, between F0 and F1. The
        // checksum byte 26 is the sum of the bytes after F0: 03+02+09+04+14 = 0x26.
        assertEquals("F003020904000014" + "26F1", frame(2, 9, 20, true));
        // Strength 30 and duration 54 give 1E and 36; the checksum is 03+05+1E+04+36 = 0x60.
        assertEquals("F00305" + "1E04000036" + "60F1", frame(5, 30, 54, true));
        // A stop frame keeps the mode but zeroes strength and duration; the checksum is 01+02+04 =
        // 07.
        assertEquals("F001020004000000" + "07F1", frame(2, 9, 20, false));
        // Mode 7, strength 31 and duration 61 are all expected to come out as zero bytes.
        assertEquals("F003000004000000" + "07F1", frame(7, 31, 61, true));
    }

    @Test
    public void copyModelLogin() {
        CopyModel model = new CopyModel();
        model.setListener(new CopyOnListener() {
            // Appends data as it is, so a null list is written as "null".
            public void onSucceed(List<String> data) { log.append("ok ").append(data); }
            public void onFail(String msg) { log.append(msg); }
        });
        model.setAccount("账户");
        model.setPassword("密码");
        model.login();
        model.setPassword("错");
        model.login();
        // The first login succeeds with null data and the second, with a changed password, fails
        // with the message.
        assertEquals("ok null账户或密码不对哦", log.toString());
    }

    interface Ping {
        @GET("ping")
        Call<ResponseBody> ping();
    }

    @Test
    public void apiRetrofitServiceCallsTheBackend() {
        // The service's request URL must equal what ApiHost.url makes of BASE_URL plus the
        // relative path.
        assertEquals(ApiHost.url(IConstants.BASE_URL + "ping"),
                ApiRetrofit.getInstance().createService(Ping.class).ping().request().url().toString());
    }

    /** Swipes from x to 3/4 of the screen's width; true when that closed the screen. */
    private static boolean swipe(UIActivity activity, float x) {
        int width = activity.getWindow().getDecorView().getWidth();
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 200, 0));
        // The finger lifts 10 ms after it lands, at three quarters of the decor view's width and
        // at the same height.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, width * 0.75f, 200, 0));
        // runs what the touch posted, e.g. a click's re-enabling of ButterKnife's shared debounce
        shadowOf(getMainLooper()).idle();
        return activity.isFinishing();
    }

    @Test
    public void swipeBackFromLeftEdge() {
        Intent intent = new Intent().putExtra("url", "about:blank");
        // A swipe starting at x = 100 is expected not to close the screen, while the same swipe
        // from x = 2 is.
        assertFalse(swipe(Robolectric.buildActivity(WebActivity.class, intent).setup().get(), 100));
        assertTrue(swipe(Robolectric.buildActivity(WebActivity.class, intent).setup().get(), 2));
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // Turning swipe-back off makes even an edge swipe leave the screen open.
        web.getSwipeBackHelper().setSwipeBackEnable(false);
        assertFalse(swipe(web, 2));
        // LoginActivity is expected not to close on an edge swipe.
        assertFalse(swipe(Robolectric.buildActivity(LoginActivity.class).setup().get(), 2));
    }
}
