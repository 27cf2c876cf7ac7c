/*
 * Builds and shows a modal dialog with one message and one confirm button, inflated from a layout
 * and sized to the screen. The constructor only caches the default display. builder() creates the
 * Dialog and looks up its views, so it must run before any setter or show(), since they all
 * dereference those fields. Setters return this so calls can chain, e.g. new
 * EVehicleRealNameAuthAlertDialog(ctx).builder().setMsg(m).setTextConfirmEvent(l).show().
 */
package com.cytavel.evehicle.business.order.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytavel.evehicle.R;

public class EVehicleRealNameAuthAlertDialog {
	private Context context;
	private Dialog dialog;
	private RelativeLayout mLayoutRoot;
	private TextView mTextMsg;
	private TextView mTextConfirm;
	private Display display;

	public EVehicleRealNameAuthAlertDialog(Context context) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// Kept so builder() can size the dialog relative to the screen width.
		display = windowManager.getDefaultDisplay();
	}

	/**
	 * Each call creates a new Dialog and replaces the stored view references.
	 */
	public EVehicleRealNameAuthAlertDialog builder() {
		// 获取Dialog布局
		View view = LayoutInflater.from(context).inflate(R.layout.evehicle_dialog_real_name_auth, null);

		// 获取自定义Dialog布局中的控件
		mLayoutRoot = view.findViewById(R.id.rl_root);
		mTextMsg = view.findViewById(R.id.tv_msg);
		mTextConfirm = view.findViewById(R.id.text_confirm);
		


		// 定义Dialog布局和参数
		dialog = new Dialog(context, R.style.Alert_Dialog_Style);
		// After the content is set, the root is given 80% of the display width and a wrapped
		// height; on a 1080 px wide screen that is 864 px.
		dialog.setContentView(view);

		// 调整dialog背景大小
		mLayoutRoot.setLayoutParams(new FrameLayout.LayoutParams((int) (display
				.getWidth() * 0.80), FrameLayout.LayoutParams.WRAP_CONTENT));

		return this;
	}

	public EVehicleRealNameAuthAlertDialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	public EVehicleRealNameAuthAlertDialog setCanceledOnTouchOutside(
			boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	/**
	 * 设置消息内容
	 */
	public EVehicleRealNameAuthAlertDialog setMsg(String msg) {
		// An empty string is replaced with a fixed placeholder text; any other value is passed
		// straight to the TextView.
		if ("".equals(msg)) {
			mTextMsg.setText("内容");
		} else {
			mTextMsg.setText(msg);
		}
		return this;
	}

	/**
	 * 确认事件
	 */
	public EVehicleRealNameAuthAlertDialog setTextConfirmEvent(final View.OnClickListener onClickListener) {
		mTextConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The caller's listener is optional; the dialog is dismissed after it runs either
				// way.
				if(null!=onClickListener){
					onClickListener.onClick(v);
				}
				dialog.dismiss();
			}
		});
		return this;

	}

	public void show() {
		dialog.show();
	}

}
