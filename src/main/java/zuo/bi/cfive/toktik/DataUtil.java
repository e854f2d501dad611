/*
 * Loads one asset file as a JSON array and maps each object to a bean, ImgBean for static
 * wallpapers and TiktokBean for live ones. Both parsers read through readArray(), so a missing or
 * malformed file ends as an empty list instead of an exception. The lists keep the file's order,
 * which the grids and the player's indexes rely on.
 */
package zuo.bi.cfive.toktik;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import zuo.bi.cfive.entity.ImgBean;
import zuo.bi.cfive.entity.TiktokBean;

/**
 * Reads the JSON arrays shipped in assets.
 */
public class DataUtil {

    public static List<ImgBean> getJingtaiBizhiFromAssets(Context context, String fileName) {
        List<ImgBean> list = new ArrayList<>();
        JSONArray array = readArray(context, fileName);
        for (int i = 0; i < array.length(); i++) {
            // Each element must be a JSON object. Keys are read with optString, so a missing key
            // does not throw.
            JSONObject object = array.optJSONObject(i);
            ImgBean bean = new ImgBean();
            bean.smallUrl = object.optString("smallUrl");
            bean.sourceUrl = object.optString("sourceUrl");
            bean.source = object.optString("source");
            list.add(bean);
        }
        return list;
    }

    public static List<TiktokBean> getTiktokDataFromAssets(Context context, String fileName) {
        List<TiktokBean> list = new ArrayList<>();
        JSONArray array = readArray(context, fileName);
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            TiktokBean bean = new TiktokBean();
            // visitUrl is the cover image and videoUrl the clip the player streams.
            bean.visitUrl = object.optString("visitUrl");
            bean.videoUrl = object.optString("videoUrl");
            list.add(bean);
        }
        return list;
    }

    /**
     * A missing or malformed file gives an empty array.
     */
    private static JSONArray readArray(Context context, String fileName) {
        // try-with-resources closes the asset stream on both the success path and the failure
        // path.
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            // Reads 4096-byte chunks until read() returns -1, so the whole file is collected
            // before parsing, whatever its size.
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            // Bytes are decoded as UTF-8 before parsing. A file whose top level is not an array
            // throws JSONException here and ends in the catch.
            return new JSONArray(out.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            // A new empty array lets callers loop without a null check.
            return new JSONArray();
        }
    }
}
