/*
 * Single-method listener whose finished() takes and returns nothing.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.api;

public interface InitializationFinishedCallback
{
    void finished();
}
