/*
 * Clears the selected state of the container's overflow button whenever the popup window this
 * listener is registered on is dismissed.
 */
package com.belvario.deeperlifehymnal.Core;

import android.widget.PopupWindow;

class DismissListener implements PopupWindow.OnDismissListener {
    final ViewPagerContainer container;

    DismissListener(ViewPagerContainer container) {
        this.container = container;
    }


    @Override
    public void onDismiss() {

        container.overflowButton.setSelected(false);
    }
}
