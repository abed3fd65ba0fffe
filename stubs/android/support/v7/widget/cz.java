// Stand-in for the support library's short name cz: a RecyclerView.ViewHolder.
package android.support.v7.widget;

import android.view.View;

public abstract class cz extends RecyclerView.ViewHolder {

	public cz(View itemView) {
		super(itemView);
	}
}
