/*
 * Orders package names so that names starting with earlier entries of a priority list come first,
 * with a case-insensitive compare as the tie-breaker. Without a list it is a plain
 * case-insensitive sort.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.util;

import java.util.Comparator;
import java.util.List;

public class PackageNameComparator implements Comparator<String> {
    private List<String> priorities;

    public PackageNameComparator(List<String> priorities) {
        this.priorities = priorities;
    }

    @Override
    public int compare(String ap, String bp) {
        // Without priorities, the prefixes are not stripped and the full names are compared.
        if (priorities == null) {
            return ap.compareToIgnoreCase(bp);
        }

        int N = priorities.size();
        for (String prefix : Constants.PACKAGE_PREFIX) {
            // String.replace removes every occurrence, not just a leading one.
            ap = ap.replace(prefix, "");
            bp = bp.replace(prefix, "");
        }
        int aScore = 0;
        int bScore = 0;

        // earlier priorities weigh more; a missed prefix lowers the score
        for (int i = 0; i < N; i++) {
            if (!ap.startsWith(priorities.get(i))) aScore -= N - i;
            if (!bp.startsWith(priorities.get(i))) bScore -= N - i;
        }
        if (aScore == bScore) {
            return ap.compareToIgnoreCase(bp);
        }

        if (aScore < bScore) return 1;

        return -1;
    }
}
