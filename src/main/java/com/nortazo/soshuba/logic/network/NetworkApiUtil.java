package com.nortazo.soshuba.logic.network;

import android.content.Context;

import com.nortazo.soshuba.logic.network.http.RestApi;
import com.nortazo.soshuba.logic.utils.MetaDataUtil;

/**
 * Builds the addresses of the backend's REST interfaces.
 */
public class NetworkApiUtil {

    /**
     * The ServerUrl meta-data followed by the interface's path.
     */
    public static String getFullUrl(Context context, RestApi api) {
        return MetaDataUtil.getServerUrl(context) + api.getValue();
    }

}
