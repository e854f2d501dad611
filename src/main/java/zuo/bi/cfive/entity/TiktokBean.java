/*
 * One live wallpaper read from an asset array: a cover image address and a video address.
 */
package zuo.bi.cfive.entity;

public class TiktokBean {
    /**
     * The cover image.
     */
    public String visitUrl;
    public String videoUrl;
}
