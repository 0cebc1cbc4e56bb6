/*
 * Builds and registers one IWXAPI when constructed, then shares it and a WeChat install check with
 * callers.
 */
package com.eltalix.car.wxapi;

import android.app.Activity;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXManage {

    private IWXAPI api;

    public WXManage(Activity context){
        // The false argument turns off WeChat's app signature check.
        api = WXAPIFactory.createWXAPI(context,"YOUR_WX_APP_ID", false);
        api.registerApp("YOUR_WX_APP_ID");
    }

    public boolean isWxAppInstalled(){
        return api.isWXAppInstalled();
    }

    public IWXAPI getApi() {
        return api;
    }

}
