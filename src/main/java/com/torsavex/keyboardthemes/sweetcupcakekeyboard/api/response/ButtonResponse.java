/*
 * Model of a button with an id, label, source and target url.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.api.response;

public class ButtonResponse {
    public String id;
    public String label;
    public String src;
    public String url;
}
