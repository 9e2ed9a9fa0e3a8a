/*
 * Butter Knife binding for MainActivity: it finds the pager, four tab buttons and the tab radio
 * group by id and stores them in the activity's fields, then nulls them on unbind. unbind may run
 * only once per binding, since a second call throws.
 */
package cn.evmerix.freelove;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evmerix.base.view.CustomViewPager;
import cn.evmerix.freelove.view.RedPointRadioButton;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or has another type; the quoted text
        // names the field in that error message.
        target.mMainViewPager = Utils.findRequiredViewAsType(source, R.id.main_view_pager, "field 'mMainViewPager'", CustomViewPager.class);
        target.mMainTab1 = Utils.findRequiredViewAsType(source, R.id.main_tab1, "field 'mMainTab1'", RedPointRadioButton.class);
        target.mMainTab2 = Utils.findRequiredViewAsType(source, R.id.main_tab2, "field 'mMainTab2'", RedPointRadioButton.class);
        target.mMainTab3 = Utils.findRequiredViewAsType(source, R.id.main_tab3, "field 'mMainTab3'", RedPointRadioButton.class);
        target.mMainTab5 = Utils.findRequiredViewAsType(source, R.id.main_tab5, "field 'mMainTab5'", RedPointRadioButton.class);
        target.mMainTabRadioGroup = Utils.findRequiredViewAsType(source, R.id.main_tab_radio_group, "field 'mMainTabRadioGroup'", RadioGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing this.target first is what makes a second unbind call reach the
        // IllegalStateException branch.
        MainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mMainViewPager = null;
            target.mMainTab1 = null;
            target.mMainTab2 = null;
            target.mMainTab3 = null;
            target.mMainTab5 = null;
            target.mMainTabRadioGroup = null;
        }
    }
}
