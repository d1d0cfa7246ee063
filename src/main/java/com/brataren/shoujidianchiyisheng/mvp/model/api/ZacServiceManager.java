/*
 * Builds one Retrofit client aimed at ZacApi.APP_DOMAIN and hands out service proxies created from
 * it, keeping one proxy per interface. zacInit must run before obtainRetrofitService, since the
 * lookup dereferences both the cache factory and the Retrofit instance that zacInit sets. The
 * proxy cache is built lazily on the first lookup, and lookups are serialized by the method's
 * lock.
 */
package com.brataren.shoujidianchiyisheng.mvp.model.api;

import android.app.Application;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.integration.cache.Cache;
import com.jess.arms.integration.cache.CacheType;
import com.jess.arms.integration.cache.IntelligentCache;
import com.jess.arms.integration.cache.LruCache;
import com.jess.arms.utils.Preconditions;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ZacServiceManager {
    Retrofit mRetrofit;

    Cache.Factory mCacheFactory;
    Application mApplication;

    private Cache<String, Object> mRetrofitServiceCache;
    private Cache<String, Object> mCacheServiceCache;

    /**
     * Process-wide instance; getInstance tests it once without a lock and again inside the class
     * lock, so concurrent first callers construct it only once.
     */
    private static ZacServiceManager instance;

    public static ZacServiceManager getInstance(){
        if(instance == null){
            synchronized(ZacServiceManager.class){
                if(instance == null){
                    instance = new ZacServiceManager();
                }
            }
        }
        return instance;
    }

    private ZacServiceManager(){

    }

    /**
     * 初始化
     */
    public void zacInit(Application application){
        // Calling this again replaces the factory and the Retrofit instance, but proxies already
        // cached by obtainRetrofitService stay bound to the earlier Retrofit.
        this.mApplication = application;

        mCacheFactory = new Cache.Factory() {
            @NonNull
            @Override
            public Cache build(CacheType type) {
                // Type ids 2, 3 and 4 get an IntelligentCache and any other id an LruCache, each
                // sized by the type from the application.
                switch (type.getCacheTypeId()) {
                    case 2:
                    case 3:
                    case 4:
                        return new IntelligentCache<String, Object>(type.calculateCacheSize(mApplication));
                    default:
                        return new LruCache<String, Object>(type.calculateCacheSize(mApplication));
                }
            }
        };

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //用来连接的时间
        builder.connectTimeout(15, TimeUnit.SECONDS);
        //读取的时间
        builder.readTimeout(20, TimeUnit.SECONDS);
        //写入的时间
        builder.writeTimeout(20, TimeUnit.SECONDS);
        //设置失败重试
        builder.retryOnConnectionFailure(true);

        //添加日志拦截器
        builder.addInterceptor(new ZacHttpLogginInterceptor());


        // Retrofit
        Retrofit.Builder retrofitBuild = new Retrofit.Builder();
        // Every service path obtained through this manager resolves against APP_DOMAIN; the OkHttp
        // client built here carries the timeouts, retry flag and logging interceptor set above.
        retrofitBuild.baseUrl(ZacApi.APP_DOMAIN).client(builder.build());
        //适配 RxJava2
        retrofitBuild.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        //适配 Gson
        retrofitBuild.addConverterFactory(GsonConverterFactory.create());
        mRetrofit = retrofitBuild.build();
    }

    /**
     * 获取Retrofit服务
     */
    @NonNull
    public synchronized <T> T obtainRetrofitService(@NonNull final Class<T> serviceClass) {
        // Without a connection this only shows a toast; the lookup still continues and returns a
        // proxy.
        if(!NetworkUtils.isConnected()) {
            ToastUtils.showShort("请检查网络连接");
        }
        if (mRetrofitServiceCache == null) {
            mRetrofitServiceCache = mCacheFactory.build(CacheType.RETROFIT_SERVICE_CACHE);
        }

        Preconditions.checkNotNull(mRetrofitServiceCache,
                "Cannot return null from a Cache.Factory#build(int) method");
        // Proxies are keyed by the interface's canonical name, so asking twice for
        // ZacAccountService.class creates the proxy once and returns that same object the second
        // time.
        T retrofitService = (T) mRetrofitServiceCache.get(serviceClass.getCanonicalName());
        if (retrofitService == null) {
            retrofitService = mRetrofit.create(serviceClass);
            mRetrofitServiceCache.put(serviceClass.getCanonicalName(), retrofitService);
        }

        return retrofitService;
    }

}
