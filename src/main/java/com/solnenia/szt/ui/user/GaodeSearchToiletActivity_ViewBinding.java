/*
 * ButterKnife binding that looks up the map view by id on construction and assigns it to the
 * activity's mapView field; unbind nulls the field, and calling unbind again throws
 * IllegalStateException.
 */
package com.solnenia.szt.ui.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.solnenia.szt.R;

public class GaodeSearchToiletActivity_ViewBinding<T extends GaodeSearchToiletActivity> implements Unbinder {
    protected T target;
    public GaodeSearchToiletActivity_ViewBinding(T target, View source) {
        this.target = target;
        // Throws if the id is missing from the layout or the view is not a MapView.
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
