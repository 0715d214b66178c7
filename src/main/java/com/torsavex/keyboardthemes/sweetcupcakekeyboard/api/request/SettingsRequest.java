package com.torsavex.keyboardthemes.sweetcupcakekeyboard.api.request;

/**
 * Same fields and constructor order as UpdatesRequest. ds carries device size as text, dst as a
 * float.
 */
public class SettingsRequest {
	public int tv; // type version
	public int t; // type
	public String l; // lang
	public String c; // country (eg. md)
	public String cr; // carrier
	public int e; // entry
	public String ds; // device size
	public float dst; // device size (7", 6" etc)
	public String s; // current app version
	
	public SettingsRequest(int tv, int t, String l, String c, String cr, int e, String ds, float dst, String s) {
		this.tv = tv;
		this.t = t;
		this.l = l;
		this.c = c;
		this.cr = cr;
		this.e = e;
		this.ds = ds;
		this.dst = dst;
		this.s = s;
	}
}
