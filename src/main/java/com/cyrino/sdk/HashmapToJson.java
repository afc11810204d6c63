package com.cyrino.sdk;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class HashmapToJson {

    private  String hashMapToJson(HashMap<String, Object> extParams) {
        String string = "{";
        for (Iterator<Map.Entry<String, Object>> it = extParams.entrySet().iterator(); it.hasNext();) {
            Map.Entry<String, Object> e = it.next();
            string += "\"" + e.getKey() + "\":";
            try {
                Object value = e.getValue();
                // Every value is URL-encoded and quoted, and a null value becomes an empty string.
                // For example, "a b" becomes "a+b".
                string += "\"" + (value == null ? "" : URLEncoder.encode(value.toString(), "UTF-8")) + "\",";
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
        }
        // 去掉末尾多余的逗号
        int lastComma = string.lastIndexOf(",");
        // An empty map leaves no comma, so the result is just "{}". Commas inside values are
        // encoded, so the last one found is the trailing separator.
        if (lastComma >= 0) {
            string = string.substring(0, lastComma);
        }
        string += "}";
        return string;
    }
    
    public String toJson(HashMap<String, Object> extParams){
    	return hashMapToJson(extParams);
    }
}
