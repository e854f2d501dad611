/*
 * One static wallpaper read from an asset object; DataUtil fills all three fields.
 */
package zuo.bi.cfive.entity;

public class ImgBean {
    public String smallUrl;
    public String sourceUrl;
    public String source;
}
