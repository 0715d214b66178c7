/*
 * Model of one newsletter option: a name, a show value and a list of strings.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.api.response;

import java.util.List;

public class NewsLetterDataResponse {
    public String name;
    public String show; 
    public List<String> list;
}
