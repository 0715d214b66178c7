/*
 * Model of an ad provider, with an untyped extra value and a nested priority.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.api.response;

public class ProviderResponse {

    public String name;
    public Object extra;
    public PriorityResponse priority;
}
