/*
 * Click listener base that asks ClickEffectUtil whether a click may pass. If it may, it plays an
 * effect and calls the subclass hook; if not, it shows a slow-down prompt.
 */
package com.nortazo.app.utils.click;

import android.view.View;

public abstract class OnClickAvoidForceListener implements
		View.OnClickListener {
	/**
	 * Stays -1 until setLockTime is called.
	 */
	private long lockTime = -1;
	private ClickEffectUtil util = new ClickEffectUtil();
	
	public void setLockTime(long lockTime) {
		this.lockTime = lockTime;
	}

	@Override
	public void onClick(View v) {
		if(util.isSmoothClick(this.lockTime)){
			util.playAnimation(v);
			onClickAvoidForce(v);
		}else{
			util.slowDownDialog(v.getContext());
		}
	}
	
	public abstract void onClickAvoidForce(View v);

}
