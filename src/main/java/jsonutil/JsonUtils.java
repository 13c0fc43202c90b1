/*
 * Compares org.json trees by structure: isSame walks a's keys and hands each value pair to
 * isSameValue, which recurses into objects and arrays and leaves all other values to equals.
 */
package jsonutil;

import java.util.Iterator;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonUtils {

    // True when both hold the same keys and values, nested objects and arrays too, in any key
    // order; false when either is null.
    public static boolean isSame(JSONObject a, JSONObject b) {
        // Equal size plus every key of a present in b means the key sets match, so b's keys need
        // no separate pass.
        if (a == null || b == null || a.length() != b.length()) {
            return false;
        }
        for (Iterator<String> keys = a.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (!b.has(key) || !isSameValue(a.opt(key), b.opt(key))) {
                return false;
            }
        }
        return true;
    }

    private static boolean isSameValue(Object a, Object b) {
        if (a instanceof JSONObject && b instanceof JSONObject) {
            return isSame((JSONObject) a, (JSONObject) b);
        }
        if (a instanceof JSONArray && b instanceof JSONArray) {
            JSONArray first = (JSONArray) a;
            JSONArray second = (JSONArray) b;
            if (first.length() != second.length()) {
                return false;
            }
            // Elements compare by position, so [1,2] and [2,1] differ.
            for (int i = 0; i < first.length(); i++) {
                if (!isSameValue(first.opt(i), second.opt(i))) {
                    return false;
                }
            }
            return true;
        }
        // Leaves use Objects.equals, so an Integer 1 and a Double 1.0 differ even though both read
        // as one.
        return Objects.equals(a, b);
    }
}
