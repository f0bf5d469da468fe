/*
 * Covers the launcher's first-run path: the consent dialog, its two web links, the storage request
 * and the screen the launcher moves on to. The storage request goes through the permission
 * library's PermissionFragment. answer() fakes the system's reply by calling that fragment's
 * result method for the storage group. rationale() sets what the shadow package manager reports,
 * and the two refusals below differ only in that setting. Preferences stored during a test, such
 * as first and login_state_key, carry over to later launches in the same test.
 */
package com.melmevan.ipermove;

import android.app.Activity;
import android.app.Dialog;
import android.provider.Settings;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.hjq.permissions.Permission;
import com.hjq.permissions.PermissionFragment;
import com.melmevan.ipermove.ui.activity.LauncherActivity;
import com.melmevan.ipermove.utils.SharedPreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void firstLaunchShowsConsent() {
        // With nothing stored, the consent dialog shows as soon as setup completes.
        Robolectric.buildActivity(LauncherActivity.class).setup();
        String text = Tests.dialogTexts();
        assertTrue(text, text.contains("欢迎您使用iPerMove") && text.contains("《服务协议》")
                && text.contains("同意") && text.contains("不同意"));
    }

    /** Answers the storage request that the launcher made. */
    private static void answer(Activity a, int result) throws Exception {
        // Lets pending work run before the fragment is looked up by its tag.
        Tests.waitFor(() -> true);
        PermissionFragment f = (PermissionFragment) a.getFragmentManager()
                .findFragmentByTag(PermissionFragment.TAG);
        // Both entries carry the same result, so the storage group is granted or refused as a
        // whole.
        f.onRequestPermissionsResult(PermissionFragment.REQUEST_CODE, Permission.Group.STORAGE,
                new int[]{result, result});
    }

    private static View decor() {
        return Tests.dialog().getWindow().getDecorView();
    }

    private static void rationale(Activity a, boolean show) {
        for (String p : Permission.Group.STORAGE) {
            shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(p, show);
        }
    }

    private static String started(Activity a) {
        // Short class names are given relative to the package, hence the leading dot in the
        // expected values.
        return shadowOf(a).getNextStartedActivity().getComponent().getShortClassName();
    }

    @Test
    public void consentThenLoginAndSecondLaunch() throws Exception {
        Activity a = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Agreeing closes the dialog and stores first = 1 before the permission reply is given.
        Tests.click(decor(), R.id.tv_message_confirm);
        assertFalse(Tests.dialog().isShowing());
        assertEquals("1", SharedPreferencesHelper.getInstance().get("first", "0"));
        answer(a, PERMISSION_GRANTED);
        // The move to the next screen comes 2000 ms after the grant: at 1900 ms the activity is
        // still running, and at 2000 ms it is finishing.
        shadowOf(a.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertFalse(a.isFinishing());
        shadowOf(a.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(a.isFinishing());
        assertEquals(".ui.activity.LoginActivity", started(a));

        // Second launch, logged in and granted: no consent, the product list.
        SharedPreferencesHelper.getInstance().put("login_state_key", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.Group.STORAGE);
        // Counting shown dialogs before and after proves the second launch opens none, since first
        // is already stored.
        int dialogs = ShadowDialog.getShownDialogs().size();
        a = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The same two-second delay passes, then ProductListActivity starts instead of
        // LoginActivity because login_state_key is true.
        shadowOf(a.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertEquals(".ui.activity.ProductListActivity", started(a));
    }

    @Test
    public void consentLinksOpenWebPages() throws Exception {
        Activity a = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        TextView message = Tests.dialog().findViewById(R.id.tv_message_message);
        // The links react to taps only because the TextView has a LinkMovementMethod.
        assertTrue(message.getMovementMethod() instanceof LinkMovementMethod);
        Spanned text = (Spanned) message.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The span from the first link's start to the second's end is exactly the two titles, so
        // the links sit side by side.
        assertEquals("《服务协议》《隐私说明》", text.subSequence(text.getSpanStart(links[0]),
                text.getSpanEnd(links[1])).toString());
        // The first link starts an activity with the page in its url extra; the second is followed
        // into the started activity to check what its WebView loaded.
        links[0].onClick(message);
        assertTrue(shadowOf(a).getNextStartedActivity().getStringExtra("url").endsWith("/yhfwxy.html"));
        links[1].onClick(message);
        WebView web = Tests.next(a).findViewById(R.id.wv_web);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/yszc.html"));
    }

    @Test
    public void refusals() throws Exception {
        Activity a = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Dialog consent = Tests.dialog();
        // Refusing consent opens a second dialog that asks for agreement; confirming there brings
        // the consent dialog back.
        Tests.click(consent.getWindow().getDecorView(), R.id.tv_message_cancel);
        Dialog second = Tests.dialog();
        assertTrue(!consent.isShowing() && Tests.dialogTexts().contains("同意隐私声明政策才能继续使用"));
        Tests.click(second.getWindow().getDecorView(), R.id.tv_message_confirm);
        assertTrue(!second.isShowing() && Tests.dialogTexts().contains("欢迎您使用iPerMove"));
        // The first cancel opens that second dialog again, and cancelling it finishes the
        // launcher.
        Tests.click(decor(), R.id.tv_message_cancel);
        Tests.click(decor(), R.id.tv_message_cancel);
        assertTrue(a.isFinishing());

        // Permission refused: asked again 2 s later; refused for good: the settings page.
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
        a = launcher.get();
        Tests.click(decor(), R.id.tv_message_confirm);
        // With a rationale allowed, a refusal shows a toast and the request is made again two
        // seconds later. Without one, the refusal is final: the app settings page opens while the
        // launcher keeps running.
        rationale(a, true);
        answer(a, PERMISSION_DENIED);
        assertEquals("请先授予文件读写权限", Tests.toast());
        // The two seconds let the repeated request happen, so the second answer() replies to it.
        shadowOf(a.getMainLooper()).idleFor(Duration.ofSeconds(2));
        rationale(a, false);
        answer(a, PERMISSION_DENIED);
        assertEquals("没有权限访问文件，请手动授予权限", Tests.toast());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                shadowOf(a).getNextStartedActivity().getAction());
        assertFalse(a.isFinishing());

        // Granted there: back in the app, the launcher goes on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.Group.STORAGE);
        // Pausing, stopping, restarting and resuming stand for the return from settings. With
        // storage now granted and no login stored, the launcher goes on to LoginActivity after two
        // seconds.
        launcher.pause().stop().restart().resume();
        shadowOf(a.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(".ui.activity.LoginActivity", started(a));
    }
}
