/*
 * Tests the shop tab of MainActivity, which the shop helper opens by clicking rb_parst. It returns
 * the ActivityController rather than the activity, so the banner test can pause and resume the
 * screen. One test waits for the goods grid to load from the server and checks the URL passed to
 * WebActivity. The other checks the banner's images and that it moves one page per three seconds
 * only while the screen is resumed.
 */
package com.melmevan.ipermove;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.melmevan.ipermove.ui.activity.MainActivity;
import com.melmevan.ipermove.ui.activity.WebActivity;
import com.zhengsr.viewpagerlib.view.BannerViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    private ActivityController<MainActivity> shop() {
        Tests.server();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.rb_parst).performClick();
        // Commits the tab switch so the shop views exist before the tests look them up.
        shadowOf(getMainLooper()).idle();
        return main;
    }

    @Test
    public void goodsGridOpensItsUrl() throws Exception {
        MainActivity main = shop().get();
        RecyclerView grid = main.findViewById(R.id.rv_commodity);
        // The second cell's two texts, name and subtitle, are read as consecutive lines.
        Tests.waitFor(() -> Tests.texts(grid).contains("凝胶贴片\n电极片套装"));
        // Child 1 is the second cell laid out, and it leads to the goods URL ending in 2.
        grid.getChildAt(1).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://shop.device-service.example/goods/2", web.getStringExtra("url"));
    }

    @Test
    public void bannerPlaysWhileResumed() throws Exception {
        ActivityController<MainActivity> main = shop();
        BannerViewPager banner = main.get().findViewById(R.id.loop_viewpager);
        // The banner's pages come from the server, so this waits until three children exist.
        Tests.waitFor(() -> banner.getChildCount() == 3);
        Set<Integer> images = new HashSet<>();
        for (int i = 0; i < 3; i++) {
            images.add(shadowOf(((ImageView) banner.getChildAt(i)).getDrawable()).getCreatedFromResId());
        }
        // Three children but only two distinct resources, because the set ignores repeats.
        assertEquals(new HashSet<>(Arrays.asList(R.mipmap.banner1, R.mipmap.banner2)), images);
        int first = banner.getCurrentItem();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(first + 1, banner.getCurrentItem());
        main.pause();
        // Six seconds would be two advances if the banner still played, but a paused screen keeps
        // the same page.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(first + 1, banner.getCurrentItem());
        main.resume();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        // After resume the banner again advances one page in three seconds.
        assertEquals(first + 2, banner.getCurrentItem());
    }
}
