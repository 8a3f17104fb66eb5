/*
 * Base screen that reads an Object[] of params from its intent, hands them to setParams, registers
 * with PageManager, then calls onCreatePage. onDestroy unregisters before the Activity is torn
 * down. Subclasses implement setParams and onCreatePage and may override onBack. Back is ignored
 * while setCancelable(false) is in force.
 */
package com.zenrador.ga.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.zenrador.fission.PageManager;

import java.io.Serializable;

/**
 * A fission screen: an Activity shown as a dialog. ShareDialogBuilder hands it its params as an extra;
 * open pages are registered with PageManager.
 */
public abstract class DialogPage extends Activity {
    public static final String EXTRA_PARAMS = "dialog_page_params";
    private boolean cancelable = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Serializable params = getIntent().getSerializableExtra(EXTRA_PARAMS);
        // A missing, non-array or empty extra becomes an array holding one null, so setParams can
        // always read index 0. setCrossData gives [data], while no params at all gives [null].
        setParams(params instanceof Object[] && ((Object[]) params).length > 0 ? (Object[]) params : new Object[1]);
        // Registration comes before onCreatePage, so PageManager already knows the page while it
        // builds its views.
        PageManager.getInstance().addDialog(this);
        onCreatePage(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        PageManager.getInstance().removeDialog(this);
        super.onDestroy();
    }

    public abstract void onCreatePage(Bundle savedInstanceState);

    public abstract void setParams(Object[] objects);

    /**
     * The view type is chosen by the caller; when the id isn't found, this returns null and
     * attaches nothing.
     */
    public <T extends View> T bindClick(int id, View.OnClickListener listener) {
        T view = findViewById(id);
        if (view != null) {
            view.setOnClickListener(listener);
        }
        return view;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    /** Back was pressed on a cancelable page. */
    public void onBack() {
        finish();
    }

    @Override
    public void onBackPressed() {
        if (cancelable) {
            onBack();
        }
    }
}
