// Stand-in for okhttp's client (shrunk name): the real okhttp 2.7.5 OkHttpClient with the shrunk setters.
package com.b.a;

import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.TimeUnit;

public class al extends OkHttpClient {
    /** Connect timeout. */
    public void a(long timeout, TimeUnit unit) { setConnectTimeout(timeout, unit); }

    /** Read timeout. */
    public void b(long timeout, TimeUnit unit) { setReadTimeout(timeout, unit); }

    /** Response cache. */
    public void a(c cache) { setCache(cache.cache); }
}
