/*
 * Orders provider responses by ascending priority.start, for sorting them with a Comparator.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard;

import com.torsavex.keyboardthemes.sweetcupcakekeyboard.api.response.ProviderResponse;

import java.util.Comparator;

class MainActivityProviderComparator implements Comparator<ProviderResponse> {

    final MainActivity activity;

    MainActivityProviderComparator(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(ProviderResponse provider1, ProviderResponse provider2) {
        // Integer.compare cannot overflow the way a subtraction could. Example: starts 5 and 2
        // give a positive result, so the provider with start 2 sorts first, and equal starts give
        // 0.
        return Integer.compare(provider1.priority.start, provider2.priority.start);
    }

}
