/*
 * Result callback for a download: success receives the saved file's path, and fail receives
 * nothing.
 */
package zuo.bi.cfive.util;

public interface DownloadListener {
    void success(String destAddr);

    void fail();
}
