// Stand-in for Picasso's entry point (shrunk name): hands on to picasso 2.5.2's Picasso.
package com.b.b;

import android.content.Context;

import com.squareup.picasso.Picasso;

public class ak {
    private final Picasso picasso;

    private ak(Picasso picasso) { this.picasso = picasso; }

    /** The shared instance for the context's application. */
    public static ak a(Context context) { return new ak(Picasso.with(context)); }

    /** A request for the image at the url. */
    public bb a(String url) { return new bb(picasso.load(url)); }
}
