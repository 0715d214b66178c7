/*
 * Declares the remote calls as a Retrofit interface: NetService builds clients that implement it.
 * Each method sends one request and passes the decoded result, or the error, to its Callback
 * instead of returning it. getSettings, getUpdates and getHyperpush send the same nine query
 * values (tv, t, l, c, cr, e, ds, dst, s), and getHyperpush adds z. register posts a similar set
 * as form fields, and getMultiKeyboard takes no parameters.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.api;

import com.torsavex.keyboardthemes.sweetcupcakekeyboard.api.response.HyperpushResponse;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.api.response.MultiKeyboardResponse;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.api.response.ServerResponse;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Query;

public interface Api
{
    /**
     * The Cache-Control header asks for a fresh response rather than one served from the client's
     * HTTP cache.
     */
    @GET("/api/theme/settings")
    @Headers("Cache-Control: no-store, no-cache")
    public void getSettings(
            @Query(value = "tv") int tv,
            @Query(value = "t") int t,
            @Query(value = "l") String l,
            @Query(value = "c") String c,
            @Query(value = "cr") String cr,
            @Query(value = "e") int e,
            @Query(value = "ds") String ds,
            @Query(value = "dst") float dst,
            @Query(value = "s") String s,
            Callback<ServerResponse> cb);

    /**
     * Unlike settings and hyperpush, this call sends no Cache-Control header. The OkHttp cache
     * that NetService sets up may therefore answer it under the server's caching rules.
     */
    @GET("/api/theme/updates")
    public void getUpdates(
            @Query(value = "tv") int tv,
            @Query(value = "t") int t,
            @Query(value = "l") String l,
            @Query(value = "c") String c,
            @Query(value = "cr") String cr,
            @Query(value = "e") int e,
            @Query(value = "ds") String ds,
            @Query(value = "dst") float dst,
            @Query(value = "s") String s,
            Callback<ServerResponse> cb);

    /**
     * FormUrlEncoded turns each Field into a form body entry of the POST. The callback is typed as
     * Object rather than as a response class.
     */
    @FormUrlEncoded
    @POST("/api/theme/register")
    public void register(
            @Field(value = "t") int t,
            @Field(value = "d") int d,
            @Field(value = "r") String r,
            @Field(value = "u") String u,
            @Field(value = "l") String l,
            @Field(value = "c") String c,
            @Field(value = "cr") String cr,
            @Field(value = "ds") String ds,
            @Field(value = "e") int e,
            @Field(value = "s") String s,
            Callback<Object> cb);

    @GET("/api/theme/hyperpush")
    @Headers("Cache-Control: no-store, no-cache")
    public void getHyperpush(
            @Query(value = "tv") int tv,
            @Query(value = "t") int t,
            @Query(value = "l") String l,
            @Query(value = "c") String c,
            @Query(value = "cr") String cr,
            @Query(value = "e") int e,
            @Query(value = "ds") String ds,
            @Query(value = "dst") float dst,
            @Query(value = "s") String s,
            @Query(value = "z") int z,
            Callback<HyperpushResponse> cb);

    @GET("/beta-api/multikeyboards.json")
    @Headers("Cache-Control: no-store, no-cache")
    public void getMultiKeyboard(
            Callback<MultiKeyboardResponse> cb);

}
