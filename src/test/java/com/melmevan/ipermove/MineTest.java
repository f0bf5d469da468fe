/*
 * Exercises the "mine" tab of MainActivity. The mine helper starts the server, builds the main
 * screen, clicks the mine tab and idles the looper so the tab's fragment is attached before any
 * view is looked up. One test logs out and checks that the stored session is cleared. Another
 * checks that five rows each start WebActivity and compares the last segment of each URL. A third
 * opens the common-problem screen and expands its first question.
 */
package com.melmevan.ipermove;

import android.app.Activity;
import android.content.Intent;
import android.widget.ExpandableListView;

import com.melmevan.ipermove.ui.activity.LoginActivity;
import com.melmevan.ipermove.ui.activity.MainActivity;
import com.melmevan.ipermove.ui.activity.WebActivity;
import com.melmevan.ipermove.utils.SharedPreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineTest {

    private final SharedPreferencesHelper prefs = SharedPreferencesHelper.getInstance();

    private MainActivity mine() {
        Tests.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_mine).performClick();
        // Commits the tab's fragment transaction; without it the row views below would not be
        // found.
        shadowOf(getMainLooper()).idle();
        return main;
    }

    @Test
    public void quitLogsOut() throws Exception {
        prefs.put("login_state_key", true);
        prefs.put("token", "t");
        prefs.put("user_id", "1");
        MainActivity main = mine();
        Tests.click(main.getWindow().getDecorView(), R.id.quitView);
        // Both keys are read with defaults that differ from what is expected, so a key that was
        // removed rather than reset would fail the check.
        assertEquals(false, prefs.get("login_state_key", true));
        // token defaults to "x", so the joined string is empty only when token and user_id are
        // both stored as empty strings.
        assertEquals("", prefs.get("token", "x") + "" + prefs.get("user_id", ""));
        assertTrue(Tests.next(main) instanceof LoginActivity);
        assertTrue(main.isFinishing());
    }

    @Test
    public void webRowsOpenTheirPages() {
        MainActivity main = mine();
        StringBuilder urls = new StringBuilder();
        for (int id : new int[]{R.id.tv_fwxy, R.id.tv_yszc, R.id.feedbackLayout, R.id.carefulLayout,
                R.id.afterServiceLayout}) {
            Tests.click(main.getWindow().getDecorView(), id);
            shadowOf(getMainLooper()).idle();
            // Each call removes one intent from the queue, so every pass reads the intent that its
            // own row just started.
            Intent web = shadowOf(main).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            // The greedy pattern strips everything up to the last slash; a URL ending in
            // "/a/yszc.html" leaves "yszc.html".
            urls.append(web.getStringExtra("url").replaceAll(".*/", "")).append(' ');
        }
        assertEquals("yhfwxy.html yszc.html feedback.html mna.html ass.html ", urls.toString());
    }

    @Test
    public void problemExpandsToItsResolution() throws Exception {
        MainActivity main = mine();
        Tests.click(main.getWindow().getDecorView(), R.id.problemLayout);
        Activity problem = Tests.next(main);
        ExpandableListView list = problem.findViewById(R.id.expandLayout);
        // Collapsed, the list shows only the questions, each on its own line.
        Tests.waitFor(() -> Tests.texts(list).contains("设备无法连接怎么办？\n凝胶贴片多久更换一次？"));
        // Clicking group 0 expands the first question, so its answer appears between the first and
        // second questions.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Tests.waitFor(() -> Tests.texts(list).contains("设备无法连接怎么办？\n请打开手机蓝牙并靠近设备后重新连接。\n凝胶"));
    }
}
