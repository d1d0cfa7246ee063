/*
 * Wraps a shared Gson instance that turns objects into JSON text and back. It adds helpers that
 * read a JSON asset file into one string and that wrap a map as a JSON request body for OkHttp.
 */
package com.brataren.shoujidianchiyisheng.app.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * JSON 工具类
 */

public class ZacJsonUtil {

    private static  Gson mGson = new Gson();

    /**
     * Object对象转化为String
     * @param o Object对象
     * @return String
     */
    public static String zacToJsonString(Object o){
        return mGson.toJson(o);
    }



    /**
     * 使用json类来获取json数组中的对象
     *
     * @param s
     * @param <T>
     * @return
     */
    public static <T> List<T> zacParseArray(String s, TypeToken<List<T>> token) {
        // The TypeToken carries the full generic type, such as a List of a model class built as an
        // anonymous subclass, so Gson builds elements of that class rather than generic maps.
        return mGson.fromJson(s, token.getType());
    }

    /**
     * 使用json类来获取json数组中的对象
     *
     * @param s
     * @param <T>
     * @return
     */
    public static <T> T zacParseArray(JsonElement s, TypeToken<T> token) {
        return mGson.fromJson(s, token.getType());
    }

    /**
     * 使用json类来获取json 中的对象
     *
     * @param s
     * @param <T>
     * @return
     */
    public static <T> T zacParse(String s, Class<T> t) {
        return mGson.fromJson(s, t);
    }

    /**
     * json格式化成ArrayList
     * @param <T>
     * @param json
     * @return
     */
    public static <T> ArrayList<T> zacToArray(String json,Class<T> cls){

        // Parses the array into JsonObject items first, then maps each item to cls with its own
        // Gson call, so no TypeToken is needed for the element class.
        Type type = new TypeToken<ArrayList<JsonObject>>()
        {}.getType();
        ArrayList<JsonObject> jsonObjects= new Gson().fromJson(json, type);

        ArrayList<T> arrayList = new ArrayList<T>();
        for (JsonObject jsonObject : jsonObjects) {
            arrayList.add( new Gson().fromJson(jsonObject, cls));
        }
        return arrayList;
    }

    // 仅判断字符串是否非空，不校验json格式
    public static boolean zacIsJson(String json){
        // A string made only of spaces, such as " ", still returns true, because isEmpty checks
        // only the length.
        return !(json == null || json.isEmpty() ||
                json.length() == 0 || json.equals(""));
    }


    /**
     * 读取Assets中的Json文件
     * @param fileName
     * @return
     */
    public static String zacGetJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        // The reader decodes with the platform default charset, and try-with-resources closes it
        // even when reading fails.
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                // Lines are joined without their line breaks; if reading fails partway, the text
                // read so far is returned.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * Map转 json类型 的RequestBody
     * @param map
     * @return
     */
    public static RequestBody zacToBody(Map<String,Object> map){
        Log.e("zacrainmansd", "zacToBody: "+ZacJsonUtil.zacToJsonString(map) );
        // Although it is called through FormBody, this is RequestBody's static create, so the body
        // is the raw JSON text with a JSON media type rather than form-encoded fields.
        return FormBody.create(MediaType.parse("application/json; charset=utf-8"),
                ZacJsonUtil.zacToJsonString(map));
    }
}
