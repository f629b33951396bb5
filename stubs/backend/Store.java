/*
 * Part of the backend stand-in (see BackendServer): its state, kept in memory as the JSON tree of
 * stubs/backend-data.json (arrays of plain objects under top-level keys), plus the verification
 * codes that the real backend would send by SMS (printed to the log and kept here for tests).
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class Store {

	public static final String DATA_FILE = "stubs/backend-data.json";

	public final JSONObject data;
	/** Verification codes by phone and use_of ("13800000000/1"). */
	public final Map<String, String> smsCodes = new HashMap<>();
	private final Random random = new Random();

	public Store(JSONObject data) {
		this.data = data;
	}

	public static Store load() throws Exception {
		Path path = Paths.get(DATA_FILE);
		if (!Files.exists(path)) path = Paths.get(System.getProperty("user.dir"), DATA_FILE);
		return new Store(new JSONObject(new String(Files.readAllBytes(path), StandardCharsets.UTF_8)));
	}

	/** The array under a top-level key, made empty when missing. */
	public JSONArray list(String key) {
		JSONArray array = data.optJSONArray(key);
		if (array == null) {
			array = new JSONArray();
			try {
				data.put(key, array);
			} catch (org.json.JSONException e) {
				throw new IllegalStateException(e);
			}
		}
		return array;
	}

	/** The first object of list(key) whose field equals value (compared as text), or null. */
	public JSONObject find(String key, String field, String value) {
		JSONArray array = list(key);
		for (int i = 0; i < array.length(); i++) {
			JSONObject item = array.optJSONObject(i);
			if (item != null && String.valueOf(item.opt(field)).equals(value)) return item;
		}
		return null;
	}

	/** Every object of list(key) whose field equals value. */
	public List<JSONObject> findAll(String key, String field, String value) {
		List<JSONObject> found = new ArrayList<>();
		JSONArray array = list(key);
		for (int i = 0; i < array.length(); i++) {
			JSONObject item = array.optJSONObject(i);
			if (item != null && String.valueOf(item.opt(field)).equals(value)) found.add(item);
		}
		return found;
	}

	/** A new id for list(key): one more than the largest numeric "id" in it. */
	public String nextId(String key) {
		long max = 0;
		JSONArray array = list(key);
		for (int i = 0; i < array.length(); i++) {
			JSONObject item = array.optJSONObject(i);
			if (item != null) max = Math.max(max, item.optLong("id", 0));
		}
		return String.valueOf(max + 1);
	}

	/** Makes a six-digit verification code for the phone and use, logs it and keeps it. */
	public String newSmsCode(String phone, String useOf) {
		String code = String.format("%06d", random.nextInt(1000000));
		smsCodes.put(phone + "/" + useOf, code);
		System.out.println("[backend] SMS code for " + phone + " (use_of " + useOf + "): " + code);
		return code;
	}

	public boolean checkSmsCode(String phone, String useOf, String code) {
		return code != null && code.equals(smsCodes.get(phone + "/" + useOf));
	}

	/** One page (1-based) of the items, rows per page. */
	public static JSONArray page(List<JSONObject> items, int pageNo, int rows) {
		JSONArray out = new JSONArray();
		int from = Math.max(0, (pageNo - 1) * rows);
		for (int i = from; i < Math.min(items.size(), from + rows); i++) out.put(items.get(i));
		return out;
	}
}
