/*
 * Serializable holder for one flag saying whether vouchers should be refreshed after jumping to
 * the account screen; it defaults to false.
 */
package com.alteren.app.module.push.model;

import java.io.Serializable;

/**
 * 跳转到账户界面
 */
public class JumpAccountAction implements Serializable{

	/**
	 * 是否跳转后执行刷新抵用券动作
	 */
	private boolean updateRewards  = false;
	
	public boolean isUpdateRewards() {
		return updateRewards;
	}
	public void setUpdateRewards(boolean updateRewards) {
		this.updateRewards = updateRewards;
	}
	
}
