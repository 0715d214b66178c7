/*
 * Lazy singleton that owns one CoreConfig and one RateConfig, both created with it on the first
 * getInst call; later calls return that same instance, so its configuration is shared
 * process-wide.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.api;

import android.widget.Button;

public class Core
{
    private static Core instance;

    private int dynamicButtonCount;
    private Button[] dynamicBtns;

    private CoreConfig coreConfig;
    private RateConfig rateConfig;

    private Core()
    {
        coreConfig = new CoreConfig();
        rateConfig = new RateConfig();
    }

    public static Core getInst()
    {
        if (instance == null)
        {
            instance = new Core();

        }

        return instance;
    }

    public CoreConfig getCoreConfig()
    {
        return coreConfig;
    }
}
