// Stand-in for the WeChat SDK: its API hands each request to the WeChat app, the host that
// receives it, as an Intent.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

public class WXAPIFactory {

	public static IWXAPI createWXAPI(final Context context, final String appId, boolean checkSignature) {
		return req -> {
			Intent intent = new Intent(Intent.ACTION_SEND).setPackage("com.tencent.mm")
					.putExtra("appId", appId).putExtra("scene", req.scene)
					.putExtra("transaction", req.transaction)
					.putExtra("title", req.message.title)
					.putExtra("description", req.message.description)
					.putExtra("thumbData", req.message.thumbData);
			if (req.message.mediaObject instanceof WXWebpageObject)
				intent.putExtra("webpageUrl", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
			context.startActivity(intent);
			return true;
		};
	}
}
