/*
 * A ringtone entry with a cover image, a name, an audio address and a length string, plus a fixed
 * catalogue built in code.
 */
package zuo.bi.cfive.entity;

import java.util.ArrayList;
import java.util.List;

public class PeiModel {
    public String img;
    public String name;
    public String url;
    /**
     * shijian holds display text such as "00:32"; nothing here parses it.
     */
    public String shijian;

    public PeiModel(String img, String name, String url, String shijian) {
        this.img = img;
        this.name = name;
        this.url = url;
        this.shijian = shijian;
    }

    /**
     * The ringtone catalogue.
     */
    public static List<PeiModel> getDiEr() {
        // Every cover and audio address is built from this one base, so changing it moves the
        // whole catalogue. Each call returns a new list, so callers may modify it.
        String base = "https://ringtone.example.com/";
        List<PeiModel> list = new ArrayList<>();
        list.add(new PeiModel(base + "cover/1.jpg", "清晨的风", base + "mp3/1.mp3", "00:32"));
        list.add(new PeiModel(base + "cover/2.jpg", "夏日海浪", base + "mp3/2.mp3", "00:45"));
        list.add(new PeiModel(base + "cover/3.jpg", "星空钢琴", base + "mp3/3.mp3", "00:28"));
        list.add(new PeiModel(base + "cover/4.jpg", "元气闹钟", base + "mp3/4.mp3", "00:20"));
        list.add(new PeiModel(base + "cover/5.jpg", "古风笛声", base + "mp3/5.mp3", "00:38"));
        return list;
    }
}
