/*
 * Checks MainActivity for product 1 once its loading chain has filled the two wheels and the
 * duration and strength pickers. Scrolling a picker updates BlueToothSendData and the stored
 * preferences. The pattern buttons store a mode and reload the fascia wheel, and the body image
 * opens a program dialog. Each test runs on a fresh activity built in setUp. awaitRequests keeps
 * the test open until OkGo's HTTP client has no calls running.
 */
package com.melmevan.ipermove;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lzy.okgo.request.PostRequest;
import com.melmevan.ipermove.bluetooth.BlueToothSendData;
import com.melmevan.ipermove.ui.activity.MainActivity;
import com.melmevan.ipermove.ui.activity.UpdateActivity;
import com.melmevan.ipermove.utils.SharedPreferencesHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import okhttp3.OkHttpClient;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private MainActivity main;

    /** The main screen for product 1, once the chain has filled the fascia wheel. */
    @Before
    public void setUp() throws Exception {
        Tests.server();
        MainActivity.flag = "1";
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // An item in the fascia wheel marks setup as ready; the extra 500 ms of looper time lets
        // callbacks still pending run.
        Tests.waitFor(() -> Tests.texts(main.findViewById(R.id.fascia_view_right)).contains("背部"));
        idle(500);
    }

    /** Lets the last requests answer in this test, not on the next test's screen. */
    @After
    public void awaitRequests() throws Exception {
        // The client sits in a static field named CLIENT and is read by reflection; waiting for
        // zero running calls keeps late responses off the next test's screen.
        OkHttpClient client = ReflectionHelpers.getStaticField(PostRequest.class, "CLIENT");
        Tests.waitFor(() -> client.dispatcher().runningCallsCount() == 0);
    }

    @Test
    public void chainFillsPickersAndWheels() throws Exception {
        assertEquals("30:00", text(R.id.tv_electrodes_time));
        // Each wheel's texts come one per line; the left wheel's rows sit inside its first child.
        assertEquals("肩颈\n背部\n", Tests.texts(main.findViewById(R.id.fascia_view_right)));
        assertEquals("无痛\n轻度疼痛\n中度疼痛\n重度疼痛\n",
                Tests.texts(((ViewGroup) main.findViewById(R.id.wheelview_left)).getChildAt(0)));
        RecyclerView time = main.findViewById(R.id.rv_tiem);
        RecyclerView strength = main.findViewById(R.id.rv_strength);
        // Both pickers hold 30 entries and start at duration 15 and strength 1. In these asserts
        // the duration byte's hex digits match the decimal minutes: 15 pairs with 0x15, 17 with
        // 0x17.
        assertEquals(30, time.getAdapter().getItemCount());
        assertEquals(30, strength.getAdapter().getItemCount());
        assertTrue(Tests.texts(time).contains("15"));
        assertPicked(0x15, 15, 0x01, 1);

        int w = main.getResources().getDimensionPixelSize(R.dimen.home_picker_item_width);
        // Scrolling 2⅓ item widths moves the duration from 15 to 17, and 3⅔ widths moves the
        // strength from 1 to 5. Each picker settles on the nearest item, so the extra or missing
        // third of a width is absorbed.
        time.smoothScrollBy(w * 2 + w / 3, 0);
        strength.smoothScrollBy(w * 4 - w / 3, 0);
        // Two seconds let the smooth scrolls and any snapping finish before the values are read.
        idle(2000);
        assertPicked(0x17, 17, 0x05, 5);
    }

    @Test
    public void patternsStoreModeAndReloadFascia() throws Exception {
        // Pattern 3 swaps the fascia wheel's items and stores mode 3, and the pain wheel stays
        // visible.
        Tests.click(main.getWindow().getDecorView(), R.id.rel_pattern_3);
        Tests.waitFor(() -> Tests.texts(main.findViewById(R.id.fascia_view_right)).equals("大腿\n小腿\n"));
        assertEquals(3, mode());
        assertTrue(main.findViewById(R.id.wheelview_left).isShown());
        idle(500);
        // Settling the pain wheel on row 1 fills the pain-grade text with that row's description.
        settle(R.id.wheelview_left, 1);
        assertEquals("轻度疼痛", text(R.id.tv_pain_grade));

        // Pattern 4 stores mode 4 and hides the pain wheel. With the static flag changed to "2",
        // the same button stores 5.
        Tests.click(main.getWindow().getDecorView(), R.id.rel_pattern_4);
        assertEquals(4, mode());
        assertFalse(main.findViewById(R.id.wheelview_left).isShown());
        MainActivity.flag = "2";
        Tests.click(main.getWindow().getDecorView(), R.id.rel_pattern_4);
        assertEquals(5, mode());
    }

    @Test
    public void bodyImageOpensProgramDialogForPickedPart() throws Exception {
        ImageView people = main.findViewById(R.id.iv_people);
        Drawable before = people.getDrawable();
        // Settling on the second body part swaps the body image; the wait compares drawable
        // identity with the one captured before.
        settle(R.id.fascia_view_right, 1);
        Tests.waitFor(() -> people.getDrawable() != before);

        // The image then opens a dialog with the program for the picked part.
        Tests.click(main.getWindow().getDecorView(), R.id.iv_people);
        Dialog dialog = Tests.dialog();
        assertTrue(dialog.isShowing());
        assertTrue(Tests.dialogTexts().contains("舒缓背部疲劳"));
        View root = dialog.getWindow().getDecorView();
        // The tapped tab gets the select colour while the other keeps the default colour.
        Tests.click(root, R.id.tv_treatment);
        assertEquals(color(R.color.dialog_download_select_textcorlor), color(root, R.id.tv_treatment));
        assertEquals(color(R.color.dialog_download_defaut_textcorlor), color(root, R.id.tv_reason));
        // The download row starts UpdateActivity; the close button is then tapped on the same
        // dialog.
        Tests.click(root, R.id.rl_download);
        assertTrue(Tests.next(main) instanceof UpdateActivity);
        Tests.click(root, R.id.iv_close);
        assertFalse(dialog.isShowing());
    }

    /**
     * Checks each picked value in two places: the static bytes of BlueToothSendData and the
     * preference values.
     */
    private void assertPicked(int durationByte, int duration, int strengthByte, int strength) {
        assertEquals((byte) durationByte, BlueToothSendData.DURATION);
        assertEquals(duration, SharedPreferencesHelper.getInstance().get("DURATION", 0));
        assertEquals((byte) strengthByte, BlueToothSendData.STRENGTH);
        assertEquals(strength, SharedPreferencesHelper.getInstance().get("STRENGTH", 0));
    }

    /** Drags the wheel near the item and lets go. */
    private void settle(int id, int index) {
        // Scrolls a third of a row past the item's top, then sends a lone ACTION_UP, so the
        // wheel's release handling must snap it back; for index 1 and h = 60 the scroll is 60 + 20
        // = 80 px.
        ScrollView wheel = main.findViewById(id);
        int h = main.getResources().getDimensionPixelSize(R.dimen.home_wheel_item_height);
        wheel.scrollTo(0, index * h + h / 3);
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        idle(500);
    }

    /**
     * Advances the main looper's clock by ms, running everything due in that span.
     */
    private void idle(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * The cast assumes the stored mode is an Integer.
     */
    private int mode() {
        return (Integer) SharedPreferencesHelper.getInstance().get("MODE", 0);
    }

    private int color(int res) {
        return main.getResources().getColor(res);
    }

    /**
     * getCurrentTextColor gives the colour for the view's current state.
     */
    private static int color(View root, int id) {
        return ((TextView) root.findViewById(id)).getCurrentTextColor();
    }
}
