/*
 * A dialog showing update text with one confirm button and a close icon, built by the nested
 * Builder, which collects options and wires both buttons in create(). show and dismiss are ignored
 * while the hosting Activity is finishing, and that also applies to the dismiss calls the buttons
 * make.
 */
package com.nortazo.soshuba.ui.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortazo.soshuba.R;

/**
 * <b>功能描述：</b>版本更新对话框<br />
 */
public class UpdateDialog extends Dialog{

	public UpdateDialog(Context context, int theme) {
		super(context, theme);
	}

	public UpdateDialog(Context context) {
		super(context);
	}

	protected UpdateDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}
	
	@Override
	public void dismiss() {
		// When the context is a finishing Activity the call is dropped; any other context
		// dismisses normally.
		if(getContext() instanceof Activity 
				&& ((Activity)getContext()).isFinishing()){
			return;
		} else {
			super.dismiss();
		}
	}
	
	@Override
	public void show() {
		// Showing a dialog over a finishing Activity can fail with a bad window token, so the call
		// is dropped in that case.
		if(getContext() instanceof Activity 
				&& ((Activity)getContext()).isFinishing()){
			return;
		} else {
			super.show();
		}
	}
	
	/**
	 * Each create() call inflates a fresh layout and builds a new dialog from the stored options,
	 * so one Builder can make several dialogs.
	 */
	public static class Builder{
		
		/** 弹出对话框的上下文对象 */
		private Context context = null;
		
		/** 消息内容 */
		private String message = null;
		/** 消息内容 */
		private Spanned messageSpanned = null;
		
		/** 确定按钮显示内容 */
		private String btnText = null;
		
		/** 是否可取消 */
		private boolean cancelable = true;
		
		/** 点击确定按钮后是否消失 */
		private boolean dismiss = true;
		
		/** 点击对话框外部是否可以取消 */
		private boolean isCanceledOnTouchOutside = false;
		
		/** 确定按钮事件监听 */
		private OnClickListener positiveBtnClickListener = null;
		
		/** 取消按钮事件监听 */
		private OnClickListener negativeBtnClickListener = null;
		
		/**
		 * 构造器
		 * @param context 对话框的上下文对象
		 */
		public Builder(Context context){
			// The context inflates the layout and becomes the dialog's context in create(); only
			// an Activity context brings the finishing checks into play.
			this.context = context;
		}
		
		/**
		 * 设置更新内容
		 * @param message 更新内容
		 * @return Builder
		 */
		public Builder setMessage(String message){
			this.message = message;
			
			return this;
		}
		
		/**
		 * 设置更新内容
		 * @param messageSpanned 更新内容Spanned
		 * @return Builder
		 */
		public Builder setMessageSpanned(Spanned messageSpanned){
			this.messageSpanned = messageSpanned;
			
			return this;
		}
		
		public Builder setBtnText(String btnText){
			this.btnText = btnText;
			
			return this;
		}
		
		/**
		 * 是否点击更新按钮后消失
		 * @return
		 */
		public Builder setDismiss(boolean dismiss){
			// When false, the confirm button only notifies its listener and leaves the dialog
			// open; the close icon always dismisses.
			this.dismiss = dismiss;
			
			return this;
		}
		
		/**
		 * 是否可以取消对话框
		 * @return
		 */
		public Builder setCancelable(boolean cancelable){
			this.cancelable = cancelable;
			
			return this;
		}
		
		/**
		 * 设置点击对话框外部是否可以取消
		 * @param isCanceledOnTouchOutside
		 * @return
		 */
		public Builder setCanceledOnTouchOutside(boolean isCanceledOnTouchOutside){
			this.isCanceledOnTouchOutside = isCanceledOnTouchOutside;
			
			return this;
		}
		
		/**
		 * 设置确定按钮的监听
		 * @param listener
		 * @return
		 */
		public Builder setPositiveButton(OnClickListener listener){
			this.positiveBtnClickListener = listener;
			
			return this;
		}
		
		/**
		 * 设置取消按钮的监听
		 * @param listener
		 * @return
		 */
		public Builder setNegativeButton(OnClickListener listener){
			this.negativeBtnClickListener = listener;
			
			return this;
		}
		
		/**
		 * 创建Dialog
		 * @return 对话框
		 */
		public UpdateDialog create(){
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// R.style.CommonDialog is always the theme; the other constructors are not used here.
			final UpdateDialog dialog = new UpdateDialog(context, R.style.CommonDialog);
			View layout = inflater.inflate(R.layout.dialog_update, null);
			
			// The plain message wins when both are set; with neither, the layout's own text stays.
			if(message != null){
				((TextView)layout.findViewById(R.id.tv_update_dialog_content)).setText(message);
			} else if(messageSpanned != null){
				((TextView)layout.findViewById(R.id.tv_update_dialog_content)).setText(messageSpanned);
			}
			
			Button positiveBtn = (Button) layout.findViewById(R.id.btn_update_dialog_confirm);
			if(btnText != null){
				positiveBtn.setText(btnText);
			}
			positiveBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(positiveBtnClickListener != null){
						// The listener runs before the optional dismiss and receives the dialog
						// and BUTTON_POSITIVE.
						positiveBtnClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
					}
					
					if(dismiss){
						dialog.dismiss();
					}
				}
			});
			
			ImageView negativeBtn = (ImageView) layout.findViewById(R.id.iv_update_dialog_close);
			negativeBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(negativeBtnClickListener != null){
						// The negative listener is called with BUTTON_NEGATIVE, then the dialog is
						// dismissed regardless.
						negativeBtnClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
					}
					
					dialog.dismiss();
				}
			});
			
			// The defaults give a dialog that the back key can cancel but a touch outside cannot.
			dialog.setCancelable(cancelable);
			dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
			dialog.setContentView(layout);
			return dialog;
		}
		
	}
}
