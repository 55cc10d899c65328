/*
 * Binds the main screen's layout. The constructor looks up each view once by id, keeps it in a
 * public final field and then tags the root with this binding. The binding declares no variables
 * and no observed fields, so the update hooks below do nothing or report false.
 */
package com.le.time.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.le.time.R;
import com.opensource.svgaplayer.SVGAImageView;

// Stands in for the binding that the data binding compiler generates for R.layout.activity_main.
public class ActivityMainBinding extends ViewDataBinding {
    public final Button setYear;
    public final Button game;
    public final Button mall;
    public final SVGAImageView svgaImage;
    public final TextView sui;
    public final TextView eat;
    public final TextView week;
    public final TextView changjia;
    public final TextView shengyu;
    public final TextView times;
    public final TextView content;
    public final TextView author;
    public final FrameLayout adContainer;

    public ActivityMainBinding(DataBindingComponent component, View root) {
        // Zero observed local fields, which is why onFieldChange never has a field to react to.
        super(component, root, 0);
        // findViewById returns null for an id that is missing from the inflated layout, so any
        // field here can end up null.
        setYear = root.findViewById(R.id.set_year);
        game = root.findViewById(R.id.game);
        mall = root.findViewById(R.id.mall);
        svgaImage = root.findViewById(R.id.svga_image);
        sui = root.findViewById(R.id.sui);
        eat = root.findViewById(R.id.eat);
        week = root.findViewById(R.id.week);
        changjia = root.findViewById(R.id.changjia);
        shengyu = root.findViewById(R.id.shengyu);
        times = root.findViewById(R.id.times);
        content = root.findViewById(R.id.content);
        author = root.findViewById(R.id.author);
        adContainer = root.findViewById(R.id.ad_container);
        // Tagging the root lets the data binding library find this binding again from the view.
        setRootTag(root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
