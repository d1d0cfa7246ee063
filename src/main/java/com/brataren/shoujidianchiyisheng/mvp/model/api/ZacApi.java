/*
 * Holds three base URLs, each read from a JVM system property, falling back to the built-in
 * default when that property is unset.
 */
package com.brataren.shoujidianchiyisheng.mvp.model.api;

public interface ZacApi {

    String APP_DOMAIN = System.getProperty("zac.app.domain", "https://api-one.example/");//baseUrl
    String APP_DOMAIN_NEWS = System.getProperty("zac.app.domain.news", "http://y33.10kanshu.com/");//新闻接口
    String APP_DOMAIN2 = System.getProperty("zac.app.domain2", "https://api-two.example/");//baseUrl 2

}
