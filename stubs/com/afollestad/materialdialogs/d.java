// Stand-in for material-dialogs' gravity enum (start / center / end), read by c.a_2 from theme attributes.
package com.afollestad.materialdialogs;

public enum d { START, CENTER, END }
