package com.torsavex.keyboardthemes.sweetcupcakekeyboard.api.request;

/**
 * Plain data holder. Constructor arguments follow field order, and most are strings, so swapping
 * two of them still compiles.
 */
public class RegisterRequest {
    public int t; //type
    public int d; //try counter
    public String r; // referer
    public String u; // uuid
    public String l; // lang
    public String c; // country (eg. md)
    public String cr; // carrier
    public String ds; // device size
    public int e; // entry
    public String s; // current app version
    
    public RegisterRequest(int t, int d, String r, String u, String l, String c, String cr, String ds, int e, String s) {
    	this.t = t;
    	this.d = d;
    	this.r = r;
    	this.u = u;
    	this.l = l;
    	this.c = c;
    	this.cr = cr;
    	this.ds = ds;
    	this.e = e;
    	this.s = s;
    }
}
