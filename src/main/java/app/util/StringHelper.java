/*
 * Static helpers for StringBuilder and concatenation. The three builder methods return the same
 * result.
 */
package app.util;

/**
 * String building shortcuts used across the app.
 */
public final class StringHelper {
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder create(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }

    public static String concat(String a, String b) {
        // A null argument appears as the text null, by Java's concatenation rules.
        return a + b;
    }

    public static String appendAndBuild(StringBuilder builder, String value, String end) {
        // The caller's builder keeps the appended text after the call.
        return builder.append(value).append(end).toString();
    }
}
