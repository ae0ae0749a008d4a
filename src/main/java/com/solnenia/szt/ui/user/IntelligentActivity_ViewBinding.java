/*
 * ButterKnife binding that finds the search EditText and the ListView by id and assigns them to
 * the activity's fields on construction. unbind sets both fields to null and drops the target, so
 * a second unbind throws IllegalStateException.
 */
package com.solnenia.szt.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnenia.szt.R;

public class IntelligentActivity_ViewBinding<T extends IntelligentActivity> implements Unbinder {
    protected T target;
    public IntelligentActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.mEdittexrSearch = Utils.findRequiredViewAsType(source, R.id.edittexr_search, "field 'mEdittexrSearch'",EditText.class);
        // findRequiredViewAsType throws if either id is missing from the layout or the view has
        // the wrong type.
        target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'",ListView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if(target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mEdittexrSearch = null;
        target.mListview = null ;
        this.target = null;
    }
}
