/*
 * Volley request that parses the response body into the given class with Gson and passes the
 * result to the listener, optionally saving the raw JSON to disk first. Parsing and the disk write
 * both happen in parseNetworkResponse, which Volley runs off the main thread. deliverResponse runs
 * afterwards. Form parameters come from the map given to the constructor.
 */
package com.example.sodasoccer.net;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.example.sodasoccer.global.App;
import com.google.gson.Gson;

import org.seny.android.utils.MD5Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

/**
 * 用Gson把响应解析成 clazz 的Volley请求。
 * isCache 为true时，把成功解析的原始JSON存到 cacheDir/sodasoccer/MD5(url[+参数串])，
 * 文件名规则与 HttpLoader.getCacheData 相同，请求失败时 HttpLoader 从这里读缓存
 */
public class GsonRequest<T> extends Request<T> {
    private final Gson mGson = new Gson();
    private final Class<? extends T> mClazz;
    private final Map<String, String> mParams;
    private final Response.Listener<T> mListener;
    private final boolean isCache;

    public GsonRequest(int method, String url, Map<String, String> params, Class<? extends T> clazz,
                       Response.Listener<T> listener, Response.ErrorListener errorListener, boolean isCache) {
        super(method, url, errorListener);
        this.mParams = params;
        this.mClazz = clazz;
        this.mListener = listener;
        this.isCache = isCache;
    }

    public Gson getGson() {
        return mGson;
    }

    public Class<? extends T> getClazz() {
        return mClazz;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return mParams;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the Content-Type header, with UTF-8 as the fallback when none
            // is declared.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            // Any exception from decoding or Gson, such as malformed JSON, falls into the catch
            // below and becomes a ParseError, so the error listener receives it instead of the
            // success listener.
            T result = mGson.fromJson(json, mClazz);
            // The cache is written only after parsing succeeds, so a body that fails to parse
            // never overwrites an earlier cached copy.
            if (isCache) {
                saveCache(json);
            }
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        if (mListener != null) {
            mListener.onResponse(response);
        }
    }

    private void saveCache(String json) {
        FileOutputStream out = null;
        try {
            File dir = new File(App.application.getCacheDir() + "/sodasoccer");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // For GET the URL alone is the key. For other methods the parameter map is appended
            // through buildGetParam, so requests to one URL with different parameters map to
            // different files.
            String key = getMethod() == Method.GET ? getUrl() : getUrl() + HttpLoader.buildGetParam(mParams);
            out = new FileOutputStream(new File(dir, "" + MD5Utils.encode(key)));
            out.write(json.getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
