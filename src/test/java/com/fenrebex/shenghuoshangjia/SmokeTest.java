package com.fenrebex.shenghuoshangjia;

import static org.junit.Assert.assertNotNull;

import com.fenrebex.shenghuoshangjia.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void startActivityLaunches() {
        StartActivity a = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertNotNull(a.findViewById(R.id.iv_bg));
    }
}
