// Stand-in for the promo library's click listener, which can't be had here.
package lib.promo.app.common;

import android.view.View;

public abstract class AbstractClickListener implements View.OnClickListener {

    public abstract void onViewClick(View view);

    @Override
    public void onClick(View view) {
        onViewClick(view);
    }
}
