/*
 * Plain holder of a version, an on/off flag, two JSON objects and a limit that defaults to 10.
 */
package unnamed;

import org.json.JSONObject;

public class AppSettings {
    public int version;
    public boolean enabled;
    public JSONObject cookies = new JSONObject();
    public JSONObject metadata = new JSONObject();
    public int limit = 10;
}
