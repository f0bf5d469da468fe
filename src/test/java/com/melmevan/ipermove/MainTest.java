/*
 * Drives a logged-in user from the launcher, through picking a product, to the main screen and its
 * three tabs. Preferences and a storage grant are set first, then each screen is reached with
 * Tests.next, which builds whatever activity the previous one started last. The product list and
 * the product's icon load over HTTP from the loopback server, so each check that needs them polls
 * with Tests.waitFor. The shown helper then checks that exactly one tab fragment is visible after
 * each tab click.
 */
package com.melmevan.ipermove;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hjq.permissions.Permission;
import com.melmevan.ipermove.ui.activity.AddProductActivity;
import com.melmevan.ipermove.ui.activity.LauncherActivity;
import com.melmevan.ipermove.ui.activity.MainActivity;
import com.melmevan.ipermove.ui.activity.ProductListActivity;
import com.melmevan.ipermove.ui.fragment.HomeFragment;
import com.melmevan.ipermove.ui.fragment.MineFragment;
import com.melmevan.ipermove.ui.fragment.ParstFragment;
import com.melmevan.ipermove.utils.SharedPreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    @Test
    public void loggedInUserPicksProductAndSwitchesTabs() throws Exception {
        // Started before any activity is built, so the ipermove.api property already holds the
        // server's URL when the screens request data.
        Tests.server();
        // With these two values stored, the launcher is expected to open the product list; the
        // cast in Tests.next fails otherwise.
        SharedPreferencesHelper.getInstance().put("first", "1");
        SharedPreferencesHelper.getInstance().put("login_state_key", true);
        // The storage group is granted up front, so a permission check by the launcher finds both
        // permissions already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.Group.STORAGE);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Advances the main looper clock by two seconds, so work the launcher posts with a delay
        // runs before the next screen is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));

        ProductListActivity list = Tests.next(launcher);
        ListView lv = list.findViewById(R.id.lv_product);
        // The list fills from an HTTP response on another thread, so this polls; the second
        // product comes in the same response and needs no wait.
        Tests.waitFor(() -> Tests.texts(lv).contains("智能足部理疗仪舒缓款"));
        assertTrue(Tests.texts(lv).contains("颈部按摩仪"));
        // Position 1 is the second row, and the name asserted on the next screen confirms which
        // product it was.
        shadowOf(lv).performItemClick(1);

        AddProductActivity add = Tests.next(list);
        // The name is shown broken after its eighth character, and the expected text includes that
        // newline.
        assertEquals("智能足部理疗仪舒\n缓款", ((TextView) add.findViewById(R.id.tv_name)).getText().toString());
        ImageView icon = add.findViewById(R.id.iv_icon);
        // The icon is fetched from the server's /img/ path, so its drawable arrives only after a
        // later looper turn.
        Tests.waitFor(() -> icon.getDrawable() != null);
        Tests.click(add.getWindow().getDecorView(), R.id.rl_connect);
        // flag is static, so it can still be read after the activity has finished itself.
        assertEquals("2", MainActivity.flag);
        assertTrue(add.isFinishing());

        MainActivity main = Tests.next(add);
        // Fragment transactions commit on the main looper, so each tab switch is waited for rather
        // than checked at once.
        Tests.waitFor(() -> shown(main) instanceof HomeFragment);
        assertTrue(main.findViewById(R.id.iv_foot).isShown());
        assertTrue(!main.findViewById(R.id.iv_people).isShown());
        main.findViewById(R.id.rb_parst).performClick();
        Tests.waitFor(() -> shown(main) instanceof ParstFragment);
        main.findViewById(R.id.rb_mine).performClick();
        Tests.waitFor(() -> shown(main) instanceof MineFragment);
        main.findViewById(R.id.rb_home).performClick();
        Tests.waitFor(() -> shown(main) instanceof HomeFragment);
    }

    /** The one visible fragment of the main screen. */
    private static Fragment shown(FragmentActivity activity) {
        // Returns null while no fragment is visible yet, which makes waitFor keep polling; two
        // visible fragments fail at once instead.
        Fragment visible = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                assertTrue("two tabs shown", visible == null);
                visible = f;
            }
        }
        return visible;
    }
}
