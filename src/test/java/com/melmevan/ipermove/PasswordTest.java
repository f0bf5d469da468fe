/*
 * Walks through the forgot-password flow and then the reset screen. A ten-digit phone is refused
 * with a toast and leaves the code button unchanged. An eleven-digit phone makes the server issue
 * a code and starts a 60-second countdown that disables the button until it runs out. Committing
 * opens PasswordResetActivity, which stays open on mismatched passwords and finishes once they
 * match.
 */
package com.melmevan.ipermove;

import android.widget.EditText;
import android.widget.TextView;

import com.melmevan.ipermove.ui.activity.PasswordForgetActivity;
import com.melmevan.ipermove.ui.activity.PasswordResetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    @Test
    public void forgetAsksForCodeThenReset() throws Exception {
        backend.BackendServer server = Tests.server();
        PasswordForgetActivity forget = Robolectric.buildActivity(PasswordForgetActivity.class).setup().get();
        EditText phone = forget.findViewById(R.id.et_password_forget_phone);
        TextView countdown = forget.findViewById(R.id.cv_password_forget_countdown);
        // Ten digits, one short of a valid number, so the phone is refused before any request is
        // sent.
        phone.setText("1380013800");
        Tests.tap(countdown);
        assertEquals(forget.getString(R.string.phone_input_error), Tests.toast());
        assertEquals("获取验证码", countdown.getText().toString());

        phone.setText("13800138001");
        // Runs what the first tap posted before the second tap is made.
        shadowOf(getMainLooper()).idle();
        Tests.tap(countdown);
        // The server records a code as soon as the request arrives, so polling codeFor waits for
        // that round trip.
        Tests.waitFor(() -> server.codeFor("13800138001") != null);
        assertEquals("60 秒", countdown.getText().toString());
        assertFalse(countdown.isEnabled());
        // One simulated second takes the countdown from 60 to 59.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59 秒", countdown.getText().toString());
        // Sixty more seconds covers the remaining 59, so the button is back to its first text and
        // enabled again.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", countdown.getText().toString());
        assertTrue(countdown.isEnabled());

        Tests.click(forget.getWindow().getDecorView(), R.id.btn_password_forget_commit);
        PasswordResetActivity reset = Tests.next(forget);
        ((EditText) reset.findViewById(R.id.et_password_reset_password1)).setText("abc123");
        ((EditText) reset.findViewById(R.id.et_password_reset_password2)).setText("abc124");
        Tests.click(reset.getWindow().getDecorView(), R.id.btn_password_reset_commit);
        // The two entries, abc123 and abc124, differ in their last character.
        assertEquals("两次密码输入不一致", Tests.toast());
        assertFalse(reset.isFinishing());
        ((EditText) reset.findViewById(R.id.et_password_reset_password2)).setText("abc123");
        // Runs work posted by the first commit before the second commit is made.
        shadowOf(getMainLooper()).idle();
        Tests.click(reset.getWindow().getDecorView(), R.id.btn_password_reset_commit);
        assertTrue(reset.isFinishing());
        shadowOf(getMainLooper()).idle();
    }
}
