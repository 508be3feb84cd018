/*
 * Holds a JSON object given at construction and an extra object that stays null until assigned.
 */
package unnamed;

import org.json.JSONObject;

public class JsonHolder {
     public  JSONObject data =new JSONObject();
    public  JSONObject extraJson;

    public JsonHolder(
            JSONObject data
    ) {
     this.data =data;
    }
}
