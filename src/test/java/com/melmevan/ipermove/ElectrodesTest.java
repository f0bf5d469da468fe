/*
 * Follows the electrodes screen from the home screen. With a stored token and user id, tapping the
 * duration row opens it, and its progress bar takes the 30:00 shown as a duration of 30 * 1000.
 * Its two buttons each send one update, which the backend server records for user 901 in tap
 * order. The last part gives the same bar a new 3000 duration with a finish callback and checks
 * that the callback runs exactly once.
 */
package com.melmevan.ipermove;

import android.app.Activity;
import android.widget.TextView;

import com.melmevan.ipermove.ui.activity.MainActivity;
import com.melmevan.ipermove.utils.SharedPreferencesHelper;
import com.melmevan.ipermove.widget.CountDownProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;

import backend.BackendServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ElectrodesTest {

    @Test
    public void opensWithTheDurationAndSendsBothUpdates() throws Exception {
        BackendServer server = Tests.server();
        // As LoginActivity stores them after registAndLogin.
        SharedPreferencesHelper.getInstance().put("token", "e5f1");
        SharedPreferencesHelper.getInstance().put("user_id", "901");
        MainActivity.flag = "1";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView time = main.findViewById(R.id.tv_electrodes_time);
        // Waiting for 30:00 ensures the duration is on screen before the row is tapped.
        Tests.waitFor(() -> time.getText().toString().equals("30:00"));
        Tests.click(main.getWindow().getDecorView(), R.id.rl_electrodes_time);

        Activity electrodes = Tests.next(main);
        Object bar = electrodes.findViewById(R.id.cpb_countdown);
        // duration is read by reflection; for the 30:00 display the bar holds 30 * 1000.
        assertEquals(30 * 1000, (int) ReflectionHelpers.getField(bar, "duration"));
        Tests.click(electrodes.getWindow().getDecorView(), R.id.iv_reset_date);
        // Each click is awaited until the server holds one more update, so the list asserted below
        // is in tap order, "1" then "2".
        Tests.waitFor(() -> server.updatesFor("901").size() == 1);
        Tests.click(electrodes.getWindow().getDecorView(), R.id.iv_change_slice);
        Tests.waitFor(() -> server.updatesFor("901").size() == 2);
        assertEquals(Arrays.asList("1", "2"), server.updatesFor("901"));

        // A longer countdown on the same bar: its arc reaches the end and the finish is reported once.
        int[] finished = {0};
        ((CountDownProgressBar) bar).setDuration(3000, () -> finished[0]++);
        // Two seconds of looper time are enough for the finish callback; currentValue pins where
        // the bar stands at that point.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, finished[0]);
        assertEquals(3988, (int) ReflectionHelpers.getField(bar, "currentValue"));
    }
}
