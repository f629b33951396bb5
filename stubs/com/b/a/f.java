package com.b.a;

/** Stand-in for an outside debug logger known only by this name (not served): c logs a message. */
public class f {
    public static void c(String message) {
        android.util.Log.d("f", message);
    }
}
