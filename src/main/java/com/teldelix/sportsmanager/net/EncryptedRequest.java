/*
 * Extends HttpTask so that request bodies are DES-encrypted on the way out and responses decrypted
 * on the way in, both through DesCipher. A single public flag switches both directions between
 * encrypted and plain text. Each hook catches every exception and falls back to the unmodified
 * text, so a failed conversion passes through silently rather than failing the request.
 */
package com.teldelix.sportsmanager.net;

import android.content.Context;

import com.b.a.f;
import com.teldelix.callback.HttpTask;
import com.teldelix.callback.JsonHandler;
import com.teldelix.callback.RequestListener;

/**
 * DES 加密解密
 *
 */
public class EncryptedRequest extends HttpTask {
	
	/**
	 * Read on every encodeBody and parseResponse call; setting it to false sends and reads plain
	 * text.
	 */
	public boolean encryptEnabled = true;
	
    /**
     * The constructors only forward to the matching HttpTask constructors.
     */
    public EncryptedRequest(Context context, boolean progressEnabled,
                            RequestListener requestCallback) {
        super(context, progressEnabled, requestCallback);
    }

    public EncryptedRequest(Context context, JsonHandler jsonHandler,
                            boolean progressEnabled, RequestListener requestCallback) {
        super(context, jsonHandler, progressEnabled, requestCallback);
    }

    public EncryptedRequest(Context context,
                            boolean progressEnabled) {
        super(context, progressEnabled);
    }

    @Override
    public String encodeBody(String source) {
        try {
            String json = null;

            // f.c receives the plain body before any encryption.
            f.c(source);

            if (encryptEnabled) {
                json = DesCipher.encrypt(source);
            } else {
                json = source;
            }

            return json;
        } catch (Exception e) {
            // On an encryption error the plain source is returned, so the request goes out
            // unencrypted.
            e.printStackTrace();
        }

        return source;
    }

    @Override
    public String parseResponse(String reponseJson) {
        // falls back to the raw response when decryption fails
        String jsonStr = reponseJson;
        try {
            if (encryptEnabled) {
                // Throws when the response holds characters outside the Base64 alphabet or fails
                // DES padding; the catch below handles both.
                jsonStr = DesCipher.decrypt(reponseJson);
            } else {
                jsonStr = reponseJson;
            }

            f.c(jsonStr);

            return jsonStr;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If decryption succeeded but f.c then threw, jsonStr already holds the decrypted text,
        // not the raw response.
        return jsonStr;
    }
}
