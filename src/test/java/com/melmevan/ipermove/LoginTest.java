/*
 * Exercises the login screen against the backend server from Tests. It covers the code button and
 * its countdown, and login with the code the server issued. A successful login finishes the
 * screen, starts the product list and stores the login flag, a 32-character token and a user id.
 * Input and network refusals are checked too. Each test gets a new LoginActivity that is destroyed
 * afterwards, and tap() runs pending main-looper work before touching a view.
 */
package com.melmevan.ipermove;

import android.widget.EditText;
import android.widget.TextView;

import com.melmevan.ipermove.ui.activity.LoginActivity;
import com.melmevan.ipermove.utils.SharedPreferencesHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private ActivityController<LoginActivity> controller;
    private LoginActivity a;
    /**
     * The code button, whose text and enabled state the countdown changes.
     */
    private TextView send;

    @Before
    public void setUp() throws Exception {
        Tests.server();
        controller = Robolectric.buildActivity(LoginActivity.class).setup();
        a = controller.get();
        send = a.findViewById(R.id.tv_send_code);
    }

    @After
    public void tearDown() {
        controller.destroy(); // unregisters it from EventBus
    }

    private void type(String phone, String code) {
        ((EditText) a.findViewById(R.id.et_login_phone)).setText(phone);
        ((EditText) a.findViewById(R.id.et_login_code)).setText(code);
    }

    /** Runs what is pending, then taps. */
    private void tap(int id) {
        shadowOf(a.getMainLooper()).idle();
        Tests.tap(a.findViewById(id));
    }

    private void tick() {
        shadowOf(a.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void codeThenLogin() throws Exception {
        tap(R.id.iv_wechat_login); // handed to the WeChat SDK, which is not installed here
        type("13800000001", "");
        tap(R.id.tv_send_code);
        // Waits until the countdown label replaces the button's text before ticking.
        Tests.waitFor(() -> send.getText().toString().contains("秒"));
        // Each one-second tick lowers the shown number by one, from 59 at the first tick down to
        // 1, with the button disabled. The next tick restores the original label and re-enables
        // it.
        for (int i = 59; i > 0; i--) {
            tick();
            assertEquals(i + "秒后重新发送", send.getText().toString());
            assertFalse(send.isEnabled());
        }
        tick();
        assertTrue(send.isEnabled() && send.getText().toString().equals("获取验证码"));

        // With the code field empty the commit button is disabled; it is enabled once both fields
        // are filled.
        assertFalse(a.findViewById(R.id.btn_login_commit).isEnabled());
        // The code is fetched from the server for the same number the request used.
        type("13800000001", Tests.server().codeFor("13800000001"));
        assertTrue(a.findViewById(R.id.btn_login_commit).isEnabled());
        tap(R.id.btn_login_commit);
        Tests.waitFor(a::isFinishing);
        assertEquals(".ui.activity.ProductListActivity",
                shadowOf(a).getNextStartedActivity().getComponent().getShortClassName());
        SharedPreferencesHelper prefs = SharedPreferencesHelper.getInstance();
        assertEquals(true, prefs.get("login_state_key", false));
        assertEquals(32, ((String) prefs.get("token", "")).length());
        assertFalse(((String) prefs.get("user_id", "")).isEmpty());
    }

    @Test
    public void refusals() throws Exception {
        // A ten-digit number fails the phone check for both login and the code request; each toast
        // is there right after the tap, with no wait.
        type("1380000000", "123456");
        tap(R.id.btn_login_commit);
        assertEquals("请输入正确的手机号", Tests.toast());
        tap(R.id.tv_send_code);
        assertEquals("请输入正确的手机号", Tests.toast());

        // A well-formed number with a code the server never issued is refused, and no activity is
        // started.
        type("13800000002", "123456"); // no code was issued for it
        tap(R.id.btn_login_commit);
        Tests.waitFor(() -> Tests.toast().equals("验证码错误"));
        assertNull(shadowOf(a).getNextStartedActivity());

        // The request fails: the send button is restored with the error.
        System.setProperty("ipermove.api", "http://127.0.0.1:1/");
        try {
            tap(R.id.tv_send_code);
            // The button is disabled while the request is out and enabled again when it fails,
            // with a toast that names the address.
            assertFalse(send.isEnabled());
            Tests.waitFor(send::isEnabled);
            assertTrue(Tests.toast(), Tests.toast().contains("127.0.0.1"));
        } finally {
            System.setProperty("ipermove.api", Tests.server().baseUrl());
        }
    }
}
