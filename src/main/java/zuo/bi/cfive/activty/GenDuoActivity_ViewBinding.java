/*
 * Binds GenDuoActivity's top bar, list and banner container from a root view, by default the
 * window's decor view, and nulls them again in unbind. Each lookup fails with an error naming the
 * field if its id is missing or of the wrong class.
 */
package zuo.bi.cfive.activty;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import zuo.bi.cfive.R;

public class GenDuoActivity_ViewBinding implements Unbinder {
  private GenDuoActivity target;

  public GenDuoActivity_ViewBinding(GenDuoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GenDuoActivity_ViewBinding(GenDuoActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    GenDuoActivity target = this.target;
    // The null check makes a repeated unbind throw rather than clear the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.list = null;
    target.bannerView = null;
  }
}
