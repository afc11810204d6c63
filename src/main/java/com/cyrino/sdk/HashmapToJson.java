/*
 * Builds a flat JSON object string from a map, quoting every value as a URL-encoded string.
 */
package com.cyrino.sdk;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class HashmapToJson {

    /**
     * Keys are written raw without escaping, and entry order follows the HashMap iteration order,
     * not insertion order.
     */
    private  String hashMapToJson(HashMap<String, Object> extParams) {
        String json = "{";
        for (Iterator<Map.Entry<String, Object>> it = extParams.entrySet().iterator(); it.hasNext();) {
            Map.Entry<String, Object> entry = it.next();
            json += "\"" + entry.getKey() + "\":";
            try {
                Object value = entry.getValue();
                // A null value becomes "", and URLEncoder turns "a b,c" into "a+b%2Cc", so values
                // never add stray commas.
                json += "\"" + (value == null ? "" : URLEncoder.encode(value.toString(), "UTF-8")) + "\",";
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // 去掉末尾多余的逗号
        int lastComma = json.lastIndexOf(",");
        // Every entry ends with a comma, so the last comma is the trailing one; an empty map has
        // none and yields "{}".
        if (lastComma >= 0) {
            json = json.substring(0, lastComma);
        }
        json += "}";
        return json;
    }
    
    public String toJson(HashMap<String, Object> extParams){
    	return hashMapToJson(extParams);
    }
}
