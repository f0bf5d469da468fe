package com.melmevan.ipermove;

import com.melmevan.ipermove.ui.activity.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void firstLaunchShowsConsent() {
        Robolectric.buildActivity(LauncherActivity.class).setup();
        String text = Tests.dialogTexts();
        assertTrue(text, text.contains("欢迎您使用iPerMove") && text.contains("《服务协议》")
                && text.contains("同意") && text.contains("不同意"));
    }
}
