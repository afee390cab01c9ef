/*
 * Click handler for a popup entry that opens the container's favourites list and then dismisses
 * the popup this handler was built with.
 */
package com.belvario.deeperlifehymnal.Core;

import android.view.View;
import android.widget.PopupWindow;

class PopupFirstClickListener implements View.OnClickListener {
    final ViewPagerContainer container;
    final PopupWindow popupWindow;

    PopupFirstClickListener(ViewPagerContainer container, PopupWindow popupWindow) {
        this.container = container;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        container.openFavourites();
        popupWindow.dismiss();

    }
}
