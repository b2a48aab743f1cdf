package com.example.sodasoccer.global;

import com.ixmevia.news.common.API;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startsWithTheRealAppAndItsSettings() {
        assertSame(RuntimeEnvironment.getApplication(), App.application);
        assertEquals("http://127.0.0.1:18080", API.URL);
        assertEquals(API.URL + "/apphtml", API.URL_H5);
        assertEquals("http://127.0.0.1:18080/", Constants.CDN_SERVER);
        assertTrue(Constants.IMAGE_HEAD.startsWith(Constants.CDN_SERVER));
    }
}
