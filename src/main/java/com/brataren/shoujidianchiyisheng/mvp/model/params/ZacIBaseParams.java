/*
 * Declares three ways to turn a parameter object into request data: an OkHttp RequestBody, a JSON
 * string, or a key-to-value Map.
 */
package com.brataren.shoujidianchiyisheng.mvp.model.params;

import java.util.Map;

import okhttp3.RequestBody;

public interface ZacIBaseParams {
    RequestBody convert2RequestBody();

    String convert2Json();

    Map<String, Object> convert2Map();
}
