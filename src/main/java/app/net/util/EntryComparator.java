package app.net.util;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders map entries by key in String natural order, which is case-sensitive, so "B" sorts before
 * "a". A null key would throw NullPointerException.
 */
class EntryComparator implements Comparator<Map.Entry<String, String>> {

    @Override
    public int compare(Map.Entry<String, String> first, Map.Entry<String, String> second) {
        return first.getKey().compareTo(second.getKey());
    }
}
