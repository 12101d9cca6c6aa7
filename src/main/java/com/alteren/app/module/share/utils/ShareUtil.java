/*
 * Shares a title, text, link and image through the ShareSDK library, either straight to one
 * platform or through its one-key share dialog. A platform value equal to exactly one single-bit
 * constant shares directly. Any other value, such as a combination of bits or SHARE_PLATFORM_ALL,
 * opens the dialog with every platform whose bit is clear hidden. Both paths can fall back to two
 * local images copied from the app assets into sharedFilePath.
 */
package com.alteren.app.module.share.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.nortazo.app.utils.FileUtil;

/**
 * 分享工具类
 */
public class ShareUtil {
	/**
	 * 分享到微信
	 */
	public static final int SHARE_PLATFORM_WECAHT = 0x001;
	/**
	 * 分享到朋友圈
	 */
	public static final int SHARE_PLATFORM_WECAHT_MOMENTS = 0x001 << 1;

	/**
	 * 分享到QQ
	 */
	public static final int SHARE_PLATFORM_QQ = 0x001 << 2;
	/**
	 * 分享到QQ空间
	 */
	public static final int SHARE_PLATFORM_QZONE = 0x001 << 3;

	/**
	 * 分享到短信
	 */
	public static final int SHARE_PLATFORM_SHORT_MSG = 0x001 << 4;

	/**
	 * 分享到微博
	 */
	public static final int SHARE_PLATFORM_WEIBO = 0x001 << 5;
	
	/**
	 * 分享到email
	 */
	public static final int SHARE_PLATFORM_EMAIL = 0x001 << 6;

	/**
	 * 所有方式
	 */
	public static final int SHARE_PLATFORM_ALL = 0xff;

	/**分享
	 * @param context
	 * @param sharedFilePath 分享图片和二维码存的路经
	 * @param platform 分享的平台
	 * @param title 分享标题
	 * @param content 分享内容
	 * @param imageUrl 分享图片
	 * @param url 分享链接
	 */
	public static void share(Context context,final String sharedFilePath, int platform,
			String title, String content, final String imageUrl,
			final String url) {

		ShareSDK.initSDK(context);
		Platform.ShareParams sp = new Platform.ShareParams();
		Platform plat = null;
		// Only exact single-bit values match a case; for example QQ | QZONE = 4 | 8 = 12 matches
		// none, leaves plat null and takes the dialog path.
		switch (platform) {
		case SHARE_PLATFORM_WECAHT:
			plat = ShareSDK.getPlatform(Wechat.NAME);
			sp.setShareType(4);
			break;
		case SHARE_PLATFORM_WECAHT_MOMENTS:
			plat = ShareSDK.getPlatform(WechatMoments.NAME);
			break;
		case SHARE_PLATFORM_QQ:
			plat = ShareSDK.getPlatform(QQ.NAME);
			break;
		case SHARE_PLATFORM_QZONE:
			plat = ShareSDK.getPlatform(QZone.NAME);
			break;
		case SHARE_PLATFORM_SHORT_MSG:
			plat = ShareSDK.getPlatform(ShortMessage.NAME);
			break;
		case SHARE_PLATFORM_WEIBO:
			plat = ShareSDK.getPlatform(SinaWeibo.NAME);
			break;
		case SHARE_PLATFORM_EMAIL:
			plat = ShareSDK.getPlatform(Email.NAME);
			break;
		default:
			break;
		}
		// Runs before both branches because each may point at logo.png or qrCode.png in sharedFilePath.
		// Any failure to copy them is ignored.
		createShareImgFile(context, sharedFilePath);
		if (plat != null) {
			sp.setTitle(title);
			sp.setText(content);
			sp.setComment(content);
			
			sp.setTitleUrl(url); // 标题的超链接
			sp.setUrl(url);
			sp.setSiteUrl(url);
			// A non-empty imageUrl wins; otherwise the local copy is used, the QR code for Weibo
			// and the logo for every other platform.
			if (!TextUtils.isEmpty(imageUrl)) {
				sp.setImageUrl(imageUrl);
			} else {
				if (SinaWeibo.NAME.equals(plat.getName())) {
					sp.setImagePath(sharedFilePath + "/qrCode.png");
				} else {
					sp.setImagePath(sharedFilePath + "/logo.png");
				}
			}
			plat.share(sp);
		} else {
			// Each platform whose bit is clear is hidden, so 12 leaves only QQ and QZone visible,
			// and SHARE_PLATFORM_ALL hides none of the seven.
			OnekeyShare oks = new OnekeyShare();

			if ((platform & SHARE_PLATFORM_WECAHT) == 0) {
				oks.addHiddenPlatform(Wechat.NAME);
			}
			if ((platform & SHARE_PLATFORM_WECAHT_MOMENTS) == 0) {
				oks.addHiddenPlatform(WechatMoments.NAME);
			}
			if ((platform & SHARE_PLATFORM_QQ) == 0) {
				oks.addHiddenPlatform(QQ.NAME);
			}
			if ((platform & SHARE_PLATFORM_QZONE) == 0) {
				oks.addHiddenPlatform(QZone.NAME);
			}
			if ((platform & SHARE_PLATFORM_SHORT_MSG) == 0) {
				oks.addHiddenPlatform(ShortMessage.NAME);
			}
			if ((platform & SHARE_PLATFORM_WEIBO) == 0) {
				oks.addHiddenPlatform(SinaWeibo.NAME);
			}
			if ((platform & SHARE_PLATFORM_EMAIL) == 0) {
				oks.addHiddenPlatform(Email.NAME);
			}
			oks.disableSSOWhenAuthorize();

			oks.setSite("搜书吧");
			oks.setTitle(title); // 分享标题
			oks.setText(content);
			oks.setComment(content);
			oks.setTitleUrl(url); // 标题的超链接
			oks.setUrl(url);
			oks.setSiteUrl(url);
			oks.setDialogMode();
			// Without an image URL the dialog defaults to the logo, which the callback below may
			// replace per platform.
			if (!TextUtils.isEmpty(imageUrl)) {
				oks.setImageUrl(imageUrl);
			} else {
				oks.setImagePath(sharedFilePath + "/logo.png");
			}

			// Runs for the platform the user picks in the dialog and adjusts the prepared
			// parameters just before sending.
			oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
				@Override
				public void onShare(Platform platform,
						Platform.ShareParams paramsToShare) {
					if (SinaWeibo.NAME.equals(platform.getName())) { // 判断是否是新浪微博
						if (paramsToShare.getText() != null
								&& paramsToShare.getText().indexOf("http://") < 0) {
							paramsToShare.setText(paramsToShare.getText() + " "
									+ url);
						}
						paramsToShare.setImagePath(sharedFilePath + "/qrCode.png");
						paramsToShare.setImageUrl(null);
					} else if (ShortMessage.NAME.equals(platform.getName())) {
						if (paramsToShare.getText() != null
								&& paramsToShare.getText().indexOf("http://") < 0) {
							paramsToShare.setText(paramsToShare.getText()
									+ "   " + url);
						}
						paramsToShare.setImagePath(null);
						paramsToShare.setImageUrl(null);
					} else {
						paramsToShare.setImageUrl(imageUrl);
					}
				}
			});

			oks.show(context);
		}
	}

	/**
	 * Copies asset ic_share.png to logo.png and ic_qrcode.png to qrCode.png under filePath through
	 * FileUtil. Both copies share one try block, so an exception on the first skips the second.
	 */
	private static void createShareImgFile(Context context, String filePath) {
		try {
			FileUtil.saveFileToSDCard(filePath, "logo.png", context
					.getResources().getAssets().open("ic_share.png"));
			FileUtil.saveFileToSDCard(filePath, "qrCode.png", context
					.getResources().getAssets().open("ic_qrcode.png"));
		} catch (Exception e) {
		}
	}

}
