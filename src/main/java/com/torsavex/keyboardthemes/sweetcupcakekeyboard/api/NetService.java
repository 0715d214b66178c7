/*
 * Builds and caches the three Retrofit clients for Api, chosen by the type string: "cdn",
 * "register", or anything else for the direct client. Each client is made on its first request and
 * kept in a static field, so its endpoint, read from the core config at that moment, cannot change
 * later. All three use a 9000 ms connect timeout, a 5000 ms read timeout, DynamicJsonConverter and
 * no logging. The cdn client has its own disk cache, while the register and direct clients share
 * one.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.api;

import android.content.Context;

import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.DynamicJsonConverter;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.Global;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;

import java.io.File;
import java.util.concurrent.TimeUnit;

import retrofit.RestAdapter;
import retrofit.client.OkClient;

public class NetService
{
    private static final String RETROFIT_CACHE_DIR = "retrofit-cache";
    private static final String RETROFIT_DIRECT_CACHE_DIR = "retrofit-direct-cache";
    /**
     * 5 * 1024 * 1024 = 5,242,880 bytes, the size cap for each of the two disk caches.
     */
    private static final int RETROFIT_CACHE_SIZE = 5 * 1024 * 1024;

    private static final int CONNECT_TIMEOUT_MILLIS = 9000;
    private static final int READ_TIMEOUT_MILLIS = 5000;

    static Cache cdnRetrofitCache;
    static Cache directRetrofitCache;

    private static Api cdnApi;
    private static Api directApi;
    private static Api newsletterApi;

    public static Api getRestApi(String type, Context context)
    {
        // type must not be null, since equals is called on it. The comparison is case-sensitive,
        // so "CDN" falls through to the direct client.
        if (type.equals("cdn"))
        {
            if (cdnApi == null)
            {
                OkHttpClient okHttpClient = new OkHttpClient();

                okHttpClient.setConnectTimeout(CONNECT_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
                okHttpClient.setReadTimeout(READ_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);

                // The folder sits under the app's cache directory, which Android may clear; mkdirs
                // creates it and any missing parents on first use.
                File cacheDir = new File(context.getCacheDir(), RETROFIT_CACHE_DIR);
                if (!cacheDir.exists())
                {
                    cacheDir.mkdirs();
                }

                // Created only inside the null check above, so one Cache owns this folder for the
                // process.
                cdnRetrofitCache = new Cache(cacheDir, RETROFIT_CACHE_SIZE);
                okHttpClient.setCache(cdnRetrofitCache);

                RestAdapter restAdapter = new RestAdapter.Builder()
                        .setEndpoint(Global.getCore().getCoreConfig().getCdnUrl())
                        .setConverter(new DynamicJsonConverter())
                        .setClient(new OkClient(okHttpClient))
                        .build();

                // NONE turns off Retrofit's request and response logging for this adapter.
                restAdapter.setLogLevel(RestAdapter.LogLevel.NONE);
                cdnApi = restAdapter.create(Api.class);
            }

            return cdnApi;
        }
        else if (type.equals("register"))
        {
            // Built once, like the others, and kept apart from the direct client's Api.
            if (newsletterApi != null)
            {
                return newsletterApi;
            }
            OkHttpClient okHttpClient = new OkHttpClient();

            okHttpClient.setConnectTimeout(CONNECT_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
            okHttpClient.setReadTimeout(READ_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);

            // Uses the same folder name as the direct client, not the cdn one.
            File cacheDir = new File(context.getCacheDir(), RETROFIT_DIRECT_CACHE_DIR);
            if (!cacheDir.exists())
            {
                cacheDir.mkdirs();
            }

            // One cache per folder: the direct and newsletter clients share it.
            if (directRetrofitCache == null)
            {
                directRetrofitCache = new Cache(cacheDir, RETROFIT_CACHE_SIZE);
            }
            okHttpClient.setCache(directRetrofitCache);

            // Unlike the direct client, this one points at the newsletter URL, so register calls
            // and direct calls can go to different hosts.
            RestAdapter restAdapter = new RestAdapter.Builder()
                    .setEndpoint(Global.getCore().getCoreConfig().getDirectNewsLetterUrl())
                    .setConverter(new DynamicJsonConverter())
                    .setClient(new OkClient(okHttpClient))
                    .build();

            restAdapter.setLogLevel(RestAdapter.LogLevel.NONE);
            newsletterApi = restAdapter.create(Api.class);

            return newsletterApi;
        }
        else
        {
            // Reached for every type other than "cdn" and "register"; the first such call fixes
            // the endpoint from getDirectUrl.
            if (directApi == null)
            {
                OkHttpClient okHttpClient = new OkHttpClient();

                okHttpClient.setConnectTimeout(CONNECT_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
                okHttpClient.setReadTimeout(READ_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);

                File cacheDir = new File(context.getCacheDir(), RETROFIT_DIRECT_CACHE_DIR);
                if (!cacheDir.exists())
                {
                    cacheDir.mkdirs();
                }

                // Whichever of the register and direct branches runs first creates the shared
                // cache; the other reuses it.
                if (directRetrofitCache == null)
                {
                    directRetrofitCache = new Cache(cacheDir, RETROFIT_CACHE_SIZE);
                }
                okHttpClient.setCache(directRetrofitCache);

                RestAdapter restAdapter = new RestAdapter.Builder()
                        .setEndpoint(Global.getCore().getCoreConfig().getDirectUrl())
                        .setConverter(new DynamicJsonConverter())
                        .setClient(new OkClient(okHttpClient))
                        .build();

                restAdapter.setLogLevel(RestAdapter.LogLevel.NONE);
                directApi = restAdapter.create(Api.class);
            }
            return directApi;
        }
    }

}
