/*
 * Static Volley helper that signs request parameters, queues JSON requests and replays a cached
 * JSON file when a request fails. request() adds version, channel and sign entries to the caller's
 * map. It ignores a call whose requestCode is already in flight, builds a GsonRequest and queues
 * it through addRequest. RequestListener clears the in-flight entry and forwards the result; on
 * error it also reads the cache file for that URL and query and passes it back through onResponse.
 * The static block needs App.application set before this class is first touched.
 */
package com.example.sodasoccer.net;

import android.text.TextUtils;

import com.example.sodasoccer.bean.ErrorResponse;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.utils.LogUtils;
import com.example.sodasoccer.utils.PackageUtils;
import com.example.sodasoccer.utils.SignSecret;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import java.io.File;
import java.io.FileReader;
import java.io.StringWriter;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.seny.android.utils.ALog;
import org.seny.android.utils.MD5Utils;
import org.springframework.util.FileCopyUtils;

/**
 * 网络框架
 */
public class HttpLoader {

    /**
     * Created once in the static block and shared by every request and by mImageLoader.
     */
    private static RequestQueue mRequestQueue;
    private static ImageLoader mImageLoader;
    /**
     * Maps requestCode to its queued request; while a code has an entry, request() drops new calls
     * with that code. Entries are removed by cancelRequest and by both RequestListener callbacks.
     */
    private static final HashMap<Integer, Request> mInFlightRequests = new HashMap<Integer, Request>();

    /**
     * 添加一个请求
     *
     * @param request
     * @param requestCode
     * @return
     */
    public static Request addRequest(Request<?> request, int requestCode) {

        // The map entry at the return is written even when nothing is queued here.
        if (mRequestQueue != null && request != null) {
            // The tag is the requestCode, so cancelRequest can later match the request through
            // cancelAll.
            request.setTag(requestCode);
            mRequestQueue.add(request);
        }
        // Returns the request that was mapped to the same code before, or null.
        return mInFlightRequests.put(requestCode, request);
    }

    /**
     * 取消一个请请求
     *
     * @param requestCode
     * @return
     */
    public static Request cancelRequest(int requestCode) {
        // cancelAll matches tags by reference, so it gets the request's own boxed requestCode: a
        // new box of a code above 127 (1001, 1002) matched nothing. Returns the removed request or
        // null.
        Request request = mInFlightRequests.remove(requestCode);
        if (mRequestQueue != null && request != null)
            mRequestQueue.cancelAll(request.getTag());
        return request;
    }

    static {
        // Runs on first class load, so App.application must already hold the application context.
        mRequestQueue = Volley.newRequestQueue(App.application);

        // The image loader fetches through the same request queue as the JSON requests.
        mImageLoader = new ImageLoader(mRequestQueue, new LevelTwoLruBitmapCache(App.application));
    }

    public static ImageLoader getImageLoader() {
        return mImageLoader;
    }

    /**
     * Builds a query string from the map, skipping pairs whose key or value is empty. Example:
     * {a="1", b=""} gives "?a=1". A null map gives "" and a map with no usable pair gives "?".
     * Pair order follows the map's iteration order.
     */
    public static String buildGetParam(Map<String, String> param) {
        StringBuilder buffer = new StringBuilder();

        if (param != null) {
            buffer.append("?");

            for (Map.Entry<String, String> entry : param.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    try {
                        buffer.append(URLEncoder.encode(key, "UTF-8"));
                        buffer.append("=");
                        buffer.append(URLEncoder.encode(value, "UTF-8"));
                        buffer.append("&");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        String str = buffer.toString();
        // Drops the final "&" left by the loop; the length check keeps a bare "?" as it is.
        if (str.length() > 1 && str.endsWith("&")) {
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }

    /**
     * A new empty map on each call, used as the headers of every GsonRequest.
     */
    private static Map<String, String> generateHeaders() {
        return new HashMap<String, String>();
    }


    /**
     * Both callbacks carry the requestCode, so one listener can tell several requests apart.
     */
    public interface ResponseListener {

        public void onGetResponseError(int requestCode, VolleyError error);

        public void onGetResponseSuccess(int requestCode, RBResponse response);

    }

    /**
     * Changes the caller's map in place. A version name such as "1.2.3" is sent as "123".
     */
    private static void request(int method, String url, Map<String, String> param, Class<? extends RBResponse> clazz, int requestCode, ResponseListener listener, boolean cache) {
        if (param != null) {
            String versionName = PackageUtils.getVersionName();
            if (!TextUtils.isEmpty(versionName)) {
                param.put("version", versionName.replaceAll("\\.", ""));
            }
            param.put("channel", "0");
        }
        // The sign is computed after version and channel are added, so it covers them.
        if (param != null) {
            String sign = SignSecret.makeSign(param);
            if (!TextUtils.isEmpty(sign))
                param.put("sign", sign);
        }

        // This check comes after the map was changed, so an ignored call still leaves the extra
        // entries in it.
        if (mInFlightRequests.get(requestCode) != null) {
            ALog.i("Hi guy,the request (RequestCode is " + requestCode + ")  is already in-flight , So Ignore!");
            return;
        }
        GsonRequest mGsonRequest = null;
        // GET sends params in the URL query. Other methods send them as the body.
        if (method == Request.Method.GET) {
            mGsonRequest = makeRBRequest(method, url+buildGetParam(param), null, clazz, requestCode, listener, cache);
        } else {
            // Saved so that, after an error, getCacheResponse can rebuild the query; a GET
            // request's URL already holds it.
            parammaps.put(requestCode,param);
            mGsonRequest = makeRBRequest(method, url, param, clazz, requestCode, listener, cache);
        }
        // Logs the URL with its query for every method, POST included.
        LogUtils.d("test",url+buildGetParam(param));
        // Queues the request and records it as in flight under its code.
        addRequest(mGsonRequest, requestCode);
    }
    /**
     * GET with caching off.
     */
    public static void get(String url, Map<String, String> param, Class<? extends RBResponse> clazz, int requestCode, ResponseListener listener) {
        request(Request.Method.GET, url, param, clazz, requestCode, listener, false);
    }


    /**
     * GET with the cache flag passed through to GsonRequest.
     */
    public static void get(String url, Map<String, String> param, Class<? extends RBResponse> clazz, int requestCode, ResponseListener listener, boolean isCache) {
        request(Request.Method.GET, url, param, clazz, requestCode, listener, isCache);
    }

    /**
     * POST with caching off.
     */
    public static void post(String url, Map<String, String> param, Class<? extends RBResponse> clazz, int requestCode, ResponseListener listener) {
        request(Request.Method.POST, url, param, clazz, requestCode, listener, false);
    }

    /**
     * POST with the cache flag passed through to GsonRequest.
     */
    public static void post(String url, Map<String, String> param, Class<? extends RBResponse> clazz, int requestCode, ResponseListener listener, boolean isCache) {
        request(Request.Method.POST, url, param, clazz, requestCode, listener, isCache);
    }

    private static GsonRequest makeRBRequest(int method, String url, Map<String, String> param, Class<? extends RBResponse> clazz, int requestCode, ResponseListener listener, boolean isCache) {

        // One RequestListener serves as both the success and the error listener for the request.
        RequestListener requestListener = new RequestListener(requestCode, listener);

        GsonRequest<RBResponse> gsonRequest = new GsonRequest<RBResponse>(method, url, param, clazz, requestListener, requestListener, isCache) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return generateHeaders();
            }
        };
        gsonRequest.setRetryPolicy(new DefaultRetryPolicy());
        // The same tag is set again by addRequest.
        gsonRequest.setTag(requestCode);
        return gsonRequest;
    }

    private static class RequestListener implements Response.ErrorListener, Response.Listener<RBResponse> {

        private int requestCode;
        private ResponseListener listener;

        public RequestListener(int requestCode, ResponseListener listener) {
            this.requestCode = requestCode;
            this.listener = listener;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            error.printStackTrace();
            // Removed before calling the listener, so the listener may send the same code again at
            // once. The removed request is needed below to find the cache file.
            Request request = mInFlightRequests.remove(requestCode);
            if (listener != null)
                listener.onGetResponseError(requestCode, error);
            ALog.w("服务器请求失败，使用本地缓存数据！");
            // Runs after the error callback, so a listener may get an error and then a success for
            // the same code.
            getCacheResponse(request);
        }

        @Override
        public void onResponse(RBResponse response) {
            // Also reached from getCacheResponse, when the entry is already gone.
            mInFlightRequests.remove(requestCode);
            if (response != null) {
                // A null response, or an ErrorResponse whose response field is "error", produces
                // no callback at all.
                if("error".equals(response.getResponse())&&response instanceof ErrorResponse) {

                }else if(listener != null) {
                    listener.onGetResponseSuccess(requestCode, response );
                }
            }
        }

        /**
         * Any failure here, such as a missing cache file or a null request, is caught and printed,
         * and then no success callback follows.
         */
        private void getCacheResponse(Request request) {
            try {

                // Same folder and naming rule as getCacheData.
                File dir = new File(App.application.getCacheDir() + "/sodasoccer");
                File cacheFile;
                // Present only for non-GET requests (see request()); for GET the URL already
                // carries the query.
                Map<String,String> params=parammaps.get(requestCode);
                if(params==null){
                     cacheFile = new File(dir, "" + MD5Utils.encode(request.getUrl()));
                }else{
                     cacheFile = new File(dir, "" + MD5Utils.encode(request.getUrl()+buildGetParam(params)));
                }

                StringWriter sw = new StringWriter();
                FileCopyUtils.copy(new FileReader(cacheFile), sw);
                if (request instanceof GsonRequest) {
                    GsonRequest gr = (GsonRequest) request;
                    // Parsed with the request's own Gson and target class, then delivered as a
                    // normal response.
                    RBResponse response = (RBResponse) gr.getGson().fromJson(sw.toString(), gr.getClazz());
                    onResponse(response);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Cache lookup by the plain URL, with no parameters.
     */
    public static String getCacheData(String url) throws Exception {
        return getCacheData(url, null);
    }

    /**
     * Per requestCode, the last parameter map sent as a request body; read only when that request
     * fails.
     */
    private static Map<Integer,Map<String,String>> parammaps=new HashMap<>();
    /**
     * Applies the same version, channel and sign entries as request(), so the file name is built
     * from the same query. Throws if no cache file exists.
     */
    public static String getCacheData(String url, Map<String, String> param) throws Exception {
        if (param != null) {
            String versionName = PackageUtils.getVersionName();
            if (!TextUtils.isEmpty(versionName)) {
                param.put("version", versionName.replaceAll("\\.", ""));
            }
            param.put("channel", "0");
            String sign = SignSecret.makeSign(param);
            if (!TextUtils.isEmpty(sign))
                param.put("sign", sign);
        }

        File dir = new File(App.application.getCacheDir() + "/sodasoccer");
        File cacheFile ;
        // The file name is the MD5 of the URL, or of the URL plus buildGetParam(param).
        if(param==null){
             cacheFile = new File(dir, "" + MD5Utils.encode(url));
        }else {
             cacheFile = new File(dir, "" + MD5Utils.encode(url+buildGetParam(param)));
        }


        StringWriter sw = new StringWriter();
        // Read errors reach the caller through the throws clause.
        FileCopyUtils.copy(new FileReader(cacheFile), sw);

        return sw.toString();
    }
}
