/*
 * Downloads a URL into the app's audio directory with OkHttp and reports either the saved path or
 * a failure to a DownloadListener on the UI thread. downloadImg first asks for storage permission
 * through XXPermissions. It then names the file from the current time with a .png suffix and
 * passes the finished file to FileUtil.refreshBitmap2System. downloadFile skips the permission
 * step and names the file from the title with an .mp3 suffix. Both report success at once if the
 * target path already exists; otherwise they enqueue an asynchronous call that streams the
 * response body to disk in 2048-byte chunks, posting every listener call and toast with
 * runOnUiThread because OkHttp callbacks run on its own threads.
 */
package mei.ju.jiu.util

import android.app.Activity
import android.widget.Toast
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import zuo.bi.cfive.App
import zuo.bi.cfive.util.DownloadListener
import zuo.bi.cfive.util.FileUtil

/**
 * Holds only a companion object, so callers use DownloadUtil.downloadImg and
 * DownloadUtil.downloadFile without creating an instance.
 */
class DownloadUtil {
    companion object {
        fun downloadImg(activity: Activity, sourceUrl: String, listener: DownloadListener) {
            // The permission result arrives later in the callback, so this method returns before
            // any download starts, and every outcome reaches the caller only through the listener.
            XXPermissions.with(activity).permission(Permission.MANAGE_EXTERNAL_STORAGE)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
                            // all is true only when every requested permission was granted;
                            // otherwise the else branch reports failure.
                            if (all) {
                                val file = File(App.getContext().audioPath)
                                if (!file.exists()) {
                                    // mkdirs also creates missing parent folders, and its result
                                    // is not checked, so a failed create surfaces later as an
                                    // exception from FileOutputStream inside onResponse.
                                    file.mkdirs()
                                }
                                val curTime = System.currentTimeMillis()
                                // The name is the epoch time in milliseconds, for example
                                // 1234.png, so two calls in the same millisecond target the same
                                // path.
                                val name = "$curTime.png"
                                val destAddr = App.getContext().audioPath + name
                                if (File(destAddr).exists()) {
                                    //文件已经存在
                                    activity.runOnUiThread {
                                        // The existing path is reported as a success without any
                                        // network request.
                                        listener.success(destAddr)
                                    }
                                } else {
                                    //不存在则进行下载
                                    val request = Request.Builder().url(sourceUrl).build()
                                    // A new client is built for each download, so no connection
                                    // pool or settings are shared between calls.
                                    val okHttpClient = OkHttpClient()
                                    okHttpClient.newCall(request)
                                            .enqueue(object : Callback {
                                                // OkHttp calls onFailure only when no response
                                                // arrived, such as on a connection error, timeout or
                                                // cancellation; HTTP error statuses come to
                                                // onResponse instead.
                                                override fun onFailure(call: Call, e: IOException) {
                                                    activity.runOnUiThread {
                                                        listener.fail()
                                                        Toast.makeText(App.getContext(), "下载失败", Toast.LENGTH_LONG).show()
                                                    }
                                                }

                                                override fun onResponse(call: Call, response: Response) {
                                                    val buf = ByteArray(2048)
                                                    var len: Int
                                                    var inputStream: InputStream? = null
                                                    var fos: FileOutputStream? = null
                                                    val destFile = File(destAddr)
                                                    try {
                                                        //获取返回数据
                                                        inputStream = response.body?.byteStream()
                                                        // An error status such as 404 fails instead of
                                                        // saving the error body.
                                                        if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                                                        // FileOutputStream creates the file at destAddr, or
                                                        // truncates it if it already exists.
                                                        fos = FileOutputStream(destFile)
                                                        // also stores each read result in len before the
                                                        // comparison: read returns how many bytes it filled,
                                                        // up to 2048, and -1 once the body is exhausted,
                                                        // which ends the loop.
                                                        while (inputStream?.read(buf).also { len = it ?: 0 } != -1) {
                                                            // Only the first len bytes are written, since a
                                                            // short read leaves stale data at the end of buf.
                                                            fos.write(buf, 0, len)
                                                        }
                                                        fos.flush()

                                                        // Runs only after the whole body is written and
                                                        // flushed, and before success is posted, so the
                                                        // listener fires after this call returns.
                                                        FileUtil.refreshBitmap2System(activity, destFile, name)
                                                        activity.runOnUiThread {
                                                            listener.success(destAddr)
                                                        }
                                                    } catch (e: Exception) {
                                                        // Any exception, including the IOException raised
                                                        // for a non-2xx status, lands here and is reported
                                                        // as the same generic failure.
                                                        e.printStackTrace()

                                                        activity.runOnUiThread {
                                                            listener.fail()
                                                            Toast.makeText(App.getContext(), "下载失败", Toast.LENGTH_LONG).show()
                                                        }
                                                    } finally {
                                                        // Each close has its own try, so a failure closing
                                                        // the input stream does not skip closing the file.
                                                        try {
                                                            inputStream?.close()
                                                        } catch (e: IOException) {
                                                            e.printStackTrace()
                                                        }
                                                        try {
                                                            fos?.close()
                                                        } catch (e: IOException) {
                                                            e.printStackTrace()
                                                        }
                                                    }
                                                }
                                            }
                                            )
                                }
                            } else {
                                // Reached when not every permission was granted; the toast says
                                // local folders cannot be accessed, which differs from the
                                // download failure message.
                                activity.runOnUiThread {
                                    listener.fail()
                                    Toast.makeText(App.getContext(), "无法访问本地文件夹", Toast.LENGTH_LONG).show()
                                }
                            }
                        }
                    })
        }

        /**
         * Requests no permission before writing, and because the name comes from title, a repeat
         * call with the same title returns the file already saved.
         */
        fun downloadFile(activity: Activity, sourceUrl: String, title: String, listener: DownloadListener) {
            val file = File(App.getContext().audioPath)
            if (!file.exists()) {
                file.mkdirs()
            }
            // For title "song" the target becomes audioPath + "/song.mp3"; the title is used
            // exactly as given.
            val fileName = String.format("%s.mp3", title)
            val destAddr = App.getContext().audioPath + "/" + fileName
            if (File(destAddr).exists()) {
                //文件已经存在
                activity.runOnUiThread {
                    listener.success(destAddr)
                }
            } else {
                //不存在则进行下载
                val request = Request.Builder().url(sourceUrl).build()
                val okHttpClient = OkHttpClient()
                // enqueue returns at once, so this method finishes before any bytes are written.
                okHttpClient.newCall(request).enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        activity.runOnUiThread {
                            listener.fail()
                            Toast.makeText(activity, "下载失败", Toast.LENGTH_LONG).show()
                        }
                    }

                    override fun onResponse(call: Call, response: Response) {
                        val buf = ByteArray(2048)
                        var len: Int
                        var inputStream: InputStream? = null
                        var fos: FileOutputStream? = null
                        val destFile = File(destAddr)
                        try {
                            //获取返回数据
                            inputStream = response.body?.byteStream()
                            // A non-2xx status throws into the catch below, so the error body is
                            // never written and the listener gets fail.
                            if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                            fos = FileOutputStream(destFile)
                            // Same read loop as in downloadImg: len holds each chunk size, and -1
                            // ends the copy.
                            while (inputStream?.read(buf).also { len = it ?: 0 } != -1) {
                                fos.write(buf, 0, len)
                            }
                            fos.flush()

                            // No media refresh call is made here before reporting success.
                            activity.runOnUiThread {
                                listener.success(destAddr)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // A cut-off download is removed, so a later call does not reuse it.
                            destFile.delete()

                            activity.runOnUiThread {
                                listener.fail()
                                Toast.makeText(activity, "下载失败", Toast.LENGTH_LONG).show()
                            }
                        } finally {
                            // As above, the stream and the file are closed separately so one
                            // failed close cannot leave the other open.
                            try {
                                inputStream?.close()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                            try {
                                fos?.close()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }
                    }
                })
            }
        }
    }

}
