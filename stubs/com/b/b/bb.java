// Stand-in for Picasso's request creator (shrunk name): hands on to picasso 2.5.2's RequestCreator.
package com.b.b;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.squareup.picasso.RequestCreator;

public class bb {
    private final RequestCreator request;

    bb(RequestCreator request) { this.request = request; }

    public bb a(Bitmap.Config config) { request.config(config); return this; }

    /** Placeholder drawable. */
    public bb a(int placeholder) { request.placeholder(placeholder); return this; }

    /** Error drawable. */
    public bb b(int error) { request.error(error); return this; }

    /** Fit to the target's size. */
    public bb a() { request.fit(); return this; }

    public bb c() { request.centerCrop(); return this; }

    public bb d() { request.centerInside(); return this; }

    /** Loads into the view. */
    public void a(ImageView target) { request.into(target); }
}
