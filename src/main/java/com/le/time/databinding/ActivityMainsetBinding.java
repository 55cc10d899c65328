/*
 * Binds the settings layout. Each view is looked up by id once in the constructor and kept in a
 * public final field, and the root is tagged with this binding. With no variables, setVariable
 * rejects every id and executeBindings has nothing to apply.
 */
package com.le.time.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.le.time.R;

// Stands in for the binding that the data binding compiler generates for R.layout.activity_mainset.
public class ActivityMainsetBinding extends ViewDataBinding {
    public final Button back;
    public final LinearLayout birthview;
    public final LinearLayout sexview;
    public final LinearLayout ageview;
    public final TextView birth;
    public final TextView sex;
    public final TextView age;
    public final Button jl;
    public final FrameLayout adContainer;

    public ActivityMainsetBinding(DataBindingComponent component, View root) {
        // No observed fields, so there is never a pending change and hasPendingBindings stays
        // false.
        super(component, root, 0);
        back = root.findViewById(R.id.back);
        birthview = root.findViewById(R.id.birthview);
        sexview = root.findViewById(R.id.sexview);
        ageview = root.findViewById(R.id.ageview);
        birth = root.findViewById(R.id.birth);
        sex = root.findViewById(R.id.sex);
        age = root.findViewById(R.id.age);
        jl = root.findViewById(R.id.jl);
        // Uses the same id as the main layout's ad slot; each binding looks it up under its own
        // root, so the two lookups never mix.
        adContainer = root.findViewById(R.id.ad_container);
        // Without this tag the library cannot map the root view back to this binding.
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
