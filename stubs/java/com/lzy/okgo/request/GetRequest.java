// Stand-in for OkGo's request.GetRequest (not served): GET with the params in the query string.
package com.lzy.okgo.request;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.base.Request;

public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest() {
        return new okhttp3.Request.Builder().url(HttpParams.createUrlFromParams(url, params.urlParamsMap)).get().tag(tag).build();
    }
}
