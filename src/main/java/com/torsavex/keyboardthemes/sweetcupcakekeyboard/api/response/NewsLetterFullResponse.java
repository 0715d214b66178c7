/*
 * Model of the newsletter screen: a title, policy text and an array of options.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.api.response;

public class NewsLetterFullResponse {
    public String screenTitleFromApply;
    public String policy;
    public NewsLetterDataResponse[] options;
}
