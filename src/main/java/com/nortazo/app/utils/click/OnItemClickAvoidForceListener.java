/*
 * Same gate as the plain click listener, applied to list item clicks. Each instance has its own
 * ClickEffectUtil, so two listeners do not share click timing.
 */
package com.nortazo.app.utils.click;

import android.view.View;
import android.widget.AdapterView;

public abstract class OnItemClickAvoidForceListener implements
		AdapterView.OnItemClickListener {
	/**
	 * Stays -1 unless setLockTime is called; the util decides what the value means.
	 */
	private long lockTime = -1;
	private ClickEffectUtil util = new ClickEffectUtil();

	public void setLockTime(long lockTime) {
		this.lockTime = lockTime;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (util.isSmoothClick(this.lockTime)) {
			util.playAnimation(view);
			onItemClickAvoidForce(parent, view, position, id);
		} else {
			// Rejected clicks never reach onItemClickAvoidForce; only the prompt is shown, using
			// the clicked row's context.
			util.slowDownDialog(view.getContext());
		}

	}

	public abstract void onItemClickAvoidForce(AdapterView<?> parent,
			View view, int position, long id);

}
