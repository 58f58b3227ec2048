/*
 * Builds and caches Retrofit service proxies for the app's API hosts, each on one of three lazily
 * created OkHttp clients that differ only in the interceptor that stamps headers. getInstance
 * keeps one RetrofitManager per host type, and the create methods look up a static map by host
 * type plus interface name. On a miss, they build a Retrofit whose base URL comes from
 * getEndPoint. All clients share one 100 MiB disk cache, which the interceptors switch to
 * forced-cache reads with a two-day stale limit whenever NetUtils reports no network.
 */
package com.cydevex.httpservice;

import android.support.annotation.NonNull;
import android.util.Log;
import android.util.SparseArray;

import com.cydevex.util.Constant;
import com.cydevex.util.NetUtils;
import com.galnovel.application.Apps;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One instance per host type. All instances share the static service maps and OkHttp clients.
 * Services are cached per host type.
 */
public class RetrofitManager {

    /**
     * Log tag for the lines written by mLoggingInterceptor.
     */
    private static final String TAG = "seven";
    /**
     * 服务类 HashMap
     */
    private static HashMap<String, Object> mServiceMap = new HashMap<>();
    /**
     * Proxies from createUploadService, kept apart from mServiceMap so one interface can have both
     * a plain and an upload proxy.
     */
    private static HashMap<String, Object> upLoadServiceMap = new HashMap<>();
    private static HashMap<String, Object> nServiceMap = new HashMap<>();
    /**
     * Proxies from createLoginService, each bound to loginOkHttpClient.
     */
    private static HashMap<String, Object> loginServiceMap = new HashMap<>();
    /**
     * OkHttp
     */
    private volatile static OkHttpClient sOkHttpClient;
    /**
     * Volatile, like sOkHttpClient, so the unlocked first null check in its getter sees a fully
     * built client.
     */
    private volatile static OkHttpClient upLoadOkHttpClient;
    private volatile static OkHttpClient loginOkHttpClient;
    /**
     * Single HTTP cache shared by all clients, since they use the same directory.
     */
    private static Cache sHttpCache;

    /**
     * One manager per host type, filled by getInstance; TYPE_COUNT is only the starting capacity,
     * and the array grows for other keys.
     */
    private static SparseArray<RetrofitManager> sRetrofitManager = new SparseArray<>(HostType.TYPE_COUNT);
    /**
     * Fed to getEndPoint for the base URL and prefixed to every service key.
     */
    private int hostType;


    /**
     * 缓存过期时间（秒），两天
     */
    private static final long CACHE_STALE_SEC = 60 * 60 * 24 * 2;
    /**
     * Returned by getCacheControl while online: a cached copy must be revalidated before use.
     */
    private static final String CACHE_CONTROL_AGE = "max-age=0";
    /**
     * Returned offline: answer only from cache, accepting entries up to 172800 seconds (two days)
     * stale.
     */
    private static final String CACHE_CONTROL_CACHE = "only-if-cached, max-stale=" + CACHE_STALE_SEC;

    /**
     * Returns the stored manager for hostType, creating and storing it on the first request, so
     * later calls with the same type get the same object.
     */
    public static RetrofitManager getInstance(@HostType.HostTypeChecker int hostType) {
        RetrofitManager retrofitManager = sRetrofitManager.get(hostType);
        if (retrofitManager == null) {
            retrofitManager = new RetrofitManager(hostType);
            sRetrofitManager.put(hostType, retrofitManager);
        }
        return retrofitManager;
    }

    /**
     * Public, so a caller can build a manager outside the SparseArray; it still shares every
     * static map and client.
     */
    public RetrofitManager(int hostType) {
        this.hostType = hostType;
    }

    /**
     * 创建 Service
     *
     * @param service Service 接口
     * @param <T>     Service类
     */
    public <T> T createService(Class<T> service) {
        // For host 2 and interface a.b.Api the key is "2:a.b.Api", so a lookup never returns a
        // proxy built on another host's base URL.
        String key = serviceKey(service);
        T t = (T) mServiceMap.get(key);
        if (t == null) {
            // Built only on a cache miss; Gson decodes bodies and the RxJava adapter lets
            // interface methods return RxJava types.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(getEndPoint(hostType))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(getOkHttpClient())
                    .build();
            t = retrofit.create(service);
            // Stored so later calls for the same host and interface reuse this proxy and its
            // client.
            mServiceMap.put(key, t);
        }
        return t;
    }

    /**
     * 创建 Service
     *
     * @param service Service 接口
     * @param <T>     Service类
     */
    public <T> T createDoubleService(Class<T> service) {
        // Reads and writes mServiceMap with the same key form as createService.
        String key = serviceKey(service);
        T t = (T) mServiceMap.get(key);
        if (t == null) {
            // Retrofit tries converters in the order added, so types StringConverterFactory
            // accepts are handled before Gson sees them.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(getEndPoint(hostType))
                    .addConverterFactory(StringConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(getOkHttpClient())
                    .build();
            t = retrofit.create(service);
            mServiceMap.put(key, t);
        }
        return t;
    }

    /**
     * Key of a service in the service maps: the host type and the interface name, so each host
     * type gets its own service.
     */
    private String serviceKey(Class<?> service) {
        return hostType + ":" + service.getName();
    }

    /**
     * Synchronized so concurrent first calls from the three client getters create exactly one
     * Cache over the HttpCache folder in the app cache directory, capped at 104857600 bytes.
     */
    private static synchronized Cache getHttpCache() {
        if (sHttpCache == null) {
            sHttpCache = new Cache(new File(Apps.getAppContext().getCacheDir(), "HttpCache"), 1024 * 1024 * 100);
        }
        return sHttpCache;
    }


    /**
     * 创建OKHttpClient（单例）
     */
    private OkHttpClient getOkHttpClient() {
        //增加头部信息
        //增加超时时间
        //增加日志拦截器
        //增加应用拦截器
        //增加网络拦截器
        if (sOkHttpClient == null) {
            // Double-checked locking: the outer check skips the lock once built, and the inner one
            // stops a thread that waited on the lock from building a second client.
            synchronized (RetrofitManager.class) {
                //设置Http缓存
                Cache cache = getHttpCache();

                if (sOkHttpClient == null) {
                    // The rewrite interceptor runs once as an application interceptor before the
                    // cache, and again as a network interceptor only when the request reaches the
                    // network; header() replaces values, so the second pass adds no duplicates.
                    // Logging is added after it and so prints the rewritten request.
                    sOkHttpClient = new OkHttpClient.Builder()
                            .cache(cache)
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .addInterceptor(mRewriteCacheControlInterceptor)
                            .addNetworkInterceptor(mRewriteCacheControlInterceptor)
                            .addInterceptor(mLoggingInterceptor)
                            .build();
                }
            }
        }
        return sOkHttpClient;
    }


    /**
     * 创建 Service
     *
     * @param service Service 接口
     * @param <T>     Service类
     */
    public <T> T createLoginService(Class<T> service) {
        // Login proxies have their own map, so one interface can exist as a normal and a login
        // proxy side by side.
        String key = serviceKey(service);
        T t = (T) loginServiceMap.get(key);
        if (t == null) {
            // Uses loginOkHttpClient, whose interceptor sends appkey but no token header.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(getEndPoint(hostType))
                    .addConverterFactory(StringConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(getLoginOkHttpClient())
                    .build();
            t = retrofit.create(service);
            loginServiceMap.put(key, t);
        }
        return t;
    }

    /**
     * 创建OKHttpClient（单例）
     */
    private OkHttpClient getLoginOkHttpClient() {
        //增加头部信息
        //增加超时时间
        //增加日志拦截器
        //增加应用拦截器
        //增加网络拦截器
        if (loginOkHttpClient == null) {
            // Same locking as getOkHttpClient; the shared class lock means building one client
            // blocks the first build of the others.
            synchronized (RetrofitManager.class) {
                //设置Http缓存
                Cache cache = getHttpCache();

                if (loginOkHttpClient == null) {
                    loginOkHttpClient = new OkHttpClient.Builder()
                            .cache(cache)
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .addInterceptor(loginInterceptor)
                            .addNetworkInterceptor(loginInterceptor)
                            .addInterceptor(mLoggingInterceptor)
                            .build();
                }
            }
        }
        return loginOkHttpClient;
    }


    /**
     * 创建 Service
     *
     * @param service Service 接口
     * @param <T>     Service类
     */
    public <T> T createUploadService(Class<T> service) {
        String key = serviceKey(service);
        T t = (T) upLoadServiceMap.get(key);
        if (t == null) {
            // Uses upLoadOkHttpClient, whose interceptor sets no Content-Type, leaving the type
            // OkHttp takes from the request body, such as a multipart boundary, in place.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(getEndPoint(hostType))
                    .addConverterFactory(StringConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(getUploadOkHttpClient())
                    .build();
            t = retrofit.create(service);
            upLoadServiceMap.put(key, t);
        }
        return t;
    }


    /**
     * 创建OKHttpClient（单例）
     */
    private OkHttpClient getUploadOkHttpClient() {
        //增加头部信息
        //增加超时时间
        //增加日志拦截器
        //增加应用拦截器
        //增加网络拦截器
        if (upLoadOkHttpClient == null) {
            synchronized (RetrofitManager.class) {
                //设置Http缓存
                Cache cache = getHttpCache();

                if (upLoadOkHttpClient == null) {
                    upLoadOkHttpClient = new OkHttpClient.Builder()
                            .cache(cache)
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .addInterceptor(upLoadInterceptor)
                            .addNetworkInterceptor(upLoadInterceptor)
                            .addInterceptor(mLoggingInterceptor)
                            .build();
                }
            }
        }
        return upLoadOkHttpClient;
    }


    /**
     * Offline, the request is first switched to FORCE_CACHE, and a second network check then picks
     * the branch. Online, it adds version, token, access and User-Agent.
     */
    private final Interceptor upLoadInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            if (!NetUtils.isNetworkAvailable()) {
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
            }

            if (NetUtils.isNetworkAvailable()) {
                // The request's parsed cache directives, rendered back into header form and
                // written as Cache-Control.
                String cacheControl = request.cacheControl().toString();
                return chain.proceed(request.newBuilder()
                        .header("version", Constant.version)
                        .header("token", Apps.getToken())
                        .header("access", Apps.access)
                        .header("Cache-Control", cacheControl)
                        .header("User-Agent", Apps.getUserAgent())
                        .removeHeader("Pragma")
                        .build());
            } else {
                // With only-if-cached and max-stale 172800, the cache may answer with entries up
                // to two days stale; with no cached copy OkHttp returns a 504 rather than using
                // the network.
                return chain.proceed(request.newBuilder()
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + CACHE_STALE_SEC)
                        .removeHeader("Pragma")
                        .build());
            }
        }
    };


    /**
     * Same offline handling as upLoadInterceptor; online it adds version, access, Content-Type,
     * User-Agent and appkey, but no token.
     */
    private final Interceptor loginInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            if (!NetUtils.isNetworkAvailable()) {
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
            }

            if (NetUtils.isNetworkAvailable()) {
                return chain.proceed(request.newBuilder()
                        .header("version", Constant.version)
                        .header("access", Apps.access)
                        .header("Content-Type", Apps.ContentType)
                        .header("User-Agent", Apps.getUserAgent())
                        .header("appkey", "YOUR_APP_KEY")
                        .removeHeader("Pragma")
                        .build());
            } else {
                return chain.proceed(request.newBuilder()
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + CACHE_STALE_SEC)
                        .removeHeader("Pragma")
                        .build());
            }
        }
    };


    /**
     * 使用拦截器在没有网络的情况下使用缓存数据
     */
    private final Interceptor mRewriteCacheControlInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // Default interceptor for sOkHttpClient, with the same online and offline split as the
            // other two.
            Request request = chain.request();
            if (!NetUtils.isNetworkAvailable()) {
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
            }

            if (NetUtils.isNetworkAvailable()) {
                // Token, access and user agent are read on every request, so a new value in Apps
                // takes effect on the next call without rebuilding the client.
                return chain.proceed(request.newBuilder()
                        .header("version", Constant.version)
                        .header("token", Apps.getToken())
                        .header("access", Apps.access)
                        .header("Content-Type", Apps.ContentType)
                        .header("User-Agent", Apps.getUserAgent())
                        .removeHeader("Pragma")
                        .build());
            } else {
                return chain.proceed(request.newBuilder()
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + CACHE_STALE_SEC)
                        .removeHeader("Pragma")
                        .build());
            }
        }
    };


    /**
     * 日志拦截器
     */
    private final Interceptor mLoggingInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            //這個chain裡面包含了request和response，所以你要什麼都可以從這裡拿
            Request request = chain.request();
            //打印头部信息（不含凭证）和url信息
            Log.d(TAG, "网络请求头部--" + request.headers().newBuilder()
                    .removeAll("token")
                    .removeAll("appkey")
                    .build().toString());
            // Logs the full URL, query string included.
            Log.d(TAG, "网络请求--" + request.url().toString());
            // removeAll above worked on a copy, so the request passed on still carries token and
            // appkey.
            return chain.proceed(request);
        }
    };

    /**
     * Maps host types 2 to 5 to base URLs, each ending in a slash, which Retrofit's baseUrl
     * requires. Any other value leaves the string empty and throws IllegalArgumentException before
     * a Retrofit is built.
     */
    private static <T> String getEndPoint(int hostType) {
        String endPoint = "";
        switch (hostType) {
            case 2:
                endPoint = "https://www.app-host.example/api/";
                break;
            case 3:
                endPoint = "https://www.app-host.example/";
                break;
            case 4:
                endPoint = "https://www.app-host.example/api/v2/";
                break;
            case 5:
                endPoint = "https://www.app-host.example/api/zuul/v2/";
                break;
            default:
                break;
        }
        if ("".equals(endPoint)) {
            throw new IllegalArgumentException("Error: Can't get end point url. Please configure at the method " + RetrofitManager.class.getSimpleName() + ".getEndPoint(T t)");
        }
        return endPoint;
    }


    @NonNull
    public String getCacheControl() {
        // Picks the value from network state at call time, e.g. CACHE_CONTROL_AGE online and
        // CACHE_CONTROL_CACHE offline; nothing is cached between calls.
        return NetUtils.isNetworkAvailable() ? CACHE_CONTROL_AGE : CACHE_CONTROL_CACHE;
    }
}
