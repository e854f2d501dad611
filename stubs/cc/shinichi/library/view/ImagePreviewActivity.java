// Stand-in for the BigImageViewPager library (see ImagePreview): the image loaded with Glide, a
// close button and, when asked, a download button that saves the image into the pictures folder.
package cc.shinichi.library.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class ImagePreviewActivity extends Activity {

    public static final String EXTRA_IMAGE = "image";
    public static final String EXTRA_SHOW_CLOSE = "showClose";
    public static final String EXTRA_SHOW_DOWN = "showDown";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String image = getIntent().getStringExtra(EXTRA_IMAGE);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        // A plain ImageView, with no pinch zoom or paging, unlike the library's preview.
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(imageView, new FrameLayout.LayoutParams(-1, -1));
        Glide.with(this).load(image).into(imageView);
        if (getIntent().getBooleanExtra(EXTRA_SHOW_CLOSE, false)) {
            addButton(root, "关闭", Gravity.TOP | Gravity.START).setOnClickListener(v -> finish());
        }
        if (getIntent().getBooleanExtra(EXTRA_SHOW_DOWN, false)) {
            addButton(root, "下载", Gravity.BOTTOM | Gravity.END).setOnClickListener(v -> download(image));
        }
        setContentView(root);
    }

    private Button addButton(FrameLayout root, String text, int gravity) {
        Button button = new Button(this);
        button.setText(text);
        root.addView(button, new FrameLayout.LayoutParams(-2, -2, gravity));
        return button;
    }

    private void download(String image) {
        new Thread(() -> {
            String message;
            try {
                File cached = Glide.with(getApplicationContext()).downloadOnly().load(image).submit().get();
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                dir.mkdirs();
                File dest = new File(dir, System.currentTimeMillis() + ".jpg");
                Files.copy(cached.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
                message = "已保存到 " + dest.getAbsolutePath();
            } catch (Exception e) {
                message = "保存失败";
            }
            String shown = message;
            runOnUiThread(() -> Toast.makeText(this, shown, Toast.LENGTH_SHORT).show());
        }).start();
    }
}
