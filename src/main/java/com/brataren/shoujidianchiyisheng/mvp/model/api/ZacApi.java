package com.brataren.shoujidianchiyisheng.mvp.model.api;

/**
 * Retrofit requires a base URL to end with "/", and all three do.
 */
public interface ZacApi {

    String APP_DOMAIN = "https://api-one.example/";//baseUrl
    String APP_DOMAIN_NEWS = "http://y33.10kanshu.com/";//新闻接口
    String APP_DOMAIN2 = "https://api-two.example/";//baseUrl 2

}
