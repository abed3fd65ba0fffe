// Stand-in for the support library's short name cc: a RecyclerView.Adapter whose a methods are getItemCount, onCreateViewHolder and onBindViewHolder.
package android.support.v7.widget;

import android.view.ViewGroup;

public abstract class cc<VH extends cz> extends RecyclerView.Adapter<VH> {

	/** getItemCount. */
	public abstract int a();

	/** onCreateViewHolder. */
	public abstract VH a(ViewGroup parent, int viewType);

	/** onBindViewHolder. */
	public abstract void a(VH holder, int position);

	@Override
	public int getItemCount() {
		return a();
	}

	@Override
	public VH onCreateViewHolder(ViewGroup parent, int viewType) {
		return a(parent, viewType);
	}

	@Override
	public void onBindViewHolder(VH holder, int position) {
		a(holder, position);
	}
}
