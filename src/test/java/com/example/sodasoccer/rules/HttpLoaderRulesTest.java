/*
 * Runs HttpLoader.get and post against API.URL endpoints, using TestHost.step and settle to move
 * pending work forward. The listener records every callback as text in calls, so the tests can
 * check both the order and the number of results. Together the tests cover how requests are merged
 * per request code, how cancelling works, and the file cache: bodies are kept under the app cache
 * dir in a "sodasoccer" folder and named by the MD5 of the URL.
 */
package com.example.sodasoccer.rules;

import com.android.volley.VolleyError;
import com.example.sodasoccer.bean.BaseResponse;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.host.TestHost;
import com.example.sodasoccer.net.HttpLoader;
import com.ixmevia.news.common.API;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.seny.android.utils.MD5Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** HttpLoader's request codes and its cache, which every list screen's loading rests on. */
@RunWith(RobolectricTestRunner.class)
public class HttpLoaderRulesTest {

    @Rule
    public final TestHost host = new TestHost();
    private static final String VERSION = API.URL + "/api/v4/version_update";
    /**
     * Used only as a request code, which HttpLoader uses to key pending requests.
     */
    private static final int CODE = 7701;
    private final List<String> calls = new ArrayList<>();
    private final HttpLoader.ResponseListener listener = new HttpLoader.ResponseListener() {
        @Override
        public void onGetResponseError(int requestCode, VolleyError error) {
            calls.add("error " + requestCode);
        }

        @Override
        public void onGetResponseSuccess(int requestCode, RBResponse response) {
            // The cast holds because BaseResponse.class is the response class each call passes.
            // The status code shows which body answered.
            calls.add("ok " + requestCode + " " + ((BaseResponse) response).getStatusCode());
        }
    };


    @Test
    public void aSecondCallWithTheSameCodeWhileOneIsPendingIsDropped() throws Exception {
        HttpLoader.get(VERSION, new HashMap<String, String>(), BaseResponse.class, CODE, listener);
        // Sent while the first call with the same code is still pending, so it is ignored and only
        // one "ok" arrives after step.
        HttpLoader.get(VERSION, new HashMap<String, String>(), BaseResponse.class, CODE, listener);
        TestHost.step();
        assertEquals("[ok 7701 200]", calls.toString());
        // 应答之后同一请求码又可用
        HttpLoader.get(VERSION, new HashMap<String, String>(), BaseResponse.class, CODE, listener);
        TestHost.step();
        assertEquals(2, calls.size());
    }

    @Test
    public void aCancelledCallIsSilentAndFreesItsCode() throws Exception {
        HttpLoader.get(VERSION, new HashMap<String, String>(), BaseResponse.class, CODE, listener);
        // Cancelled before any step: no callback comes even after settling 1000 ms, and the code
        // is free again for the post below.
        HttpLoader.cancelRequest(CODE);
        TestHost.settle(1000);
        assertEquals(0, calls.size());
        HttpLoader.post(VERSION, new HashMap<String, String>(), BaseResponse.class, CODE, listener);
        TestHost.step();
        assertEquals("[ok 7701 200]", calls.toString());
    }

    @Test
    public void aCachedListIsStoredUnderTheNameGetCacheDataReads() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", "1");
        // The trailing true asks for caching. getCacheData, given an equal but separate params
        // map, finds the body, so the cache name depends on the URL and the param contents, not on
        // the map instance.
        HttpLoader.post(VERSION, params, BaseResponse.class, CODE, listener, true);
        TestHost.step();
        Map<String, String> again = new HashMap<>();
        again.put("pageNo", "1");
        assertTrue(HttpLoader.getCacheData(VERSION, again).contains("\"statusCode\":\"200\""));
    }

    @Test
    public void aFailedCallFallsBackToTheCache() throws Exception {
        String url = API.URL + "/api/rules/missing";
        // Writes ahead of time the file a call with no params looks up: its name is the MD5 of the
        // bare URL under cacheDir/sodasoccer. The 304 status marks the cached body so it can be
        // told apart from a live reply.
        File dir = new File(App.application.getCacheDir() + "/sodasoccer");
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, MD5Utils.encode(url)));
        out.write("{\"statusCode\":\"304\"}".getBytes("UTF-8"));
        out.close();
        // 另一个请求码：POST 按请求码记下的参数会被同码的 GET 拿去拼缓存名
        HttpLoader.get(url, null, BaseResponse.class, CODE + 1, listener, true);
        TestHost.step();
        // The missing endpoint fails, so the error callback comes first, then the cached body is
        // delivered as a success under the same code.
        assertEquals("[error 7702, ok 7702 304]", calls.toString());
    }
}
