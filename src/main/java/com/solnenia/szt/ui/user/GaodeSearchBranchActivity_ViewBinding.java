/*
 * ButterKnife binding: the constructor finds the map view by its id and stores it in the
 * activity's mapView field, and unbind clears that field; a second unbind throws
 * IllegalStateException.
 */
package com.solnenia.szt.ui.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.solnenia.szt.R;

public class GaodeSearchBranchActivity_ViewBinding<T extends GaodeSearchBranchActivity> implements Unbinder {
    protected T target;
    public GaodeSearchBranchActivity_ViewBinding(T target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the layout has no view with this id or it is not a
        // MapView.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map_image_marker, "field 'mapView'",MapView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if(target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mapView = null;
        this.target = null;
    }
}
