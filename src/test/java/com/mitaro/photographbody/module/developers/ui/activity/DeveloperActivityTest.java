/*
 * Reaches DeveloperActivity and HelpVideoActivity as a user does, by choosing a tab on
 * MainActivity and tapping the round button. It then checks each screen's title and content and
 * that its exit button finishes it. Each test logs in a fresh account through loginToMain; the
 * names must differ because every call adds an account to the server.
 */
package com.mitaro.photographbody.module.developers.ui.activity;

import android.view.View;

import com.mitaro.photographbody.R;
import com.mitaro.photographbody.StandInTest;
import com.mitaro.photographbody.module.main.MainActivity;

import org.junit.Test;

import static com.mitaro.photographbody.module.main.MainActivityTest.click;
import static com.mitaro.photographbody.module.main.MainActivityTest.loginToMain;
import static com.mitaro.photographbody.module.main.MainActivityTest.openTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DeveloperActivityTest extends StandInTest {

    @Test
    public void developerTabShowsDeveloperTextAndExitCloses() {
        MainActivity main = loginToMain("dev01");
        DeveloperActivity dev = openTab(main, R.id.iv_developers, DeveloperActivity.class);
        // The view fields are read directly off the activity instead of looked up by id.
        assertEquals("关于开发者", dev.tv_title.getText().toString());
        // The content text has to be exactly the developer_content_values string resource.
        assertEquals(dev.getString(R.string.developer_content_values), dev.tv_developer_content.getText().toString());
        click(dev.findViewById(R.id.iv_exit));
        assertTrue(dev.isFinishing());
    }

    @Test
    public void helpVideoTabShowsVideoPlaceholderAndExitCloses() {
        MainActivity main = loginToMain("video01");
        HelpVideoActivity video = openTab(main, R.id.iv_buttom_helpvideo, HelpVideoActivity.class);
        assertEquals("帮助视频", video.tv_title.getText().toString());
        assertEquals(View.VISIBLE, video.iv_help_video.getVisibility());
        // A drawable has to be set, not merely the view made visible.
        assertTrue(video.iv_help_video.getDrawable() != null);
        click(video.findViewById(R.id.iv_exit));
        assertTrue(video.isFinishing());
    }
}
