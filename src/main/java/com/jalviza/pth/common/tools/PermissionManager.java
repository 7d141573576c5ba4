/*
 * Checks and requests microphone and external-storage write permissions through EasyPermissions.
 * Each request is tagged with one of three request codes so the result callback can tell them
 * apart. Requests take an Activity because EasyPermissions shows the rationale and the system
 * dialog from it.
 */
package com.jalviza.pth.common.tools;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import pub.devrel.easypermissions.EasyPermissions;

public class PermissionManager {
    public static final int RECORD_CODE = 10001;
    public static final int FILE_CODE = 10002;
    public static final int ALL_CODE = 10003;

     /**
      * Despite the name, this checks WRITE_EXTERNAL_STORAGE, the same permission
      * requestFileReadPermission asks for.
      */
     public static boolean judgeFileReadPermission(Context mContext){
        return EasyPermissions.hasPermissions(mContext,Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void requestFileReadPermission(Activity mContext){
        requestPermission(mContext,"需要文件读写权限",FILE_CODE,Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean judgeRecordPermission(Context mContext){
        return EasyPermissions.hasPermissions(mContext,Manifest.permission.RECORD_AUDIO);
    }

    public static void requestRecordPermission(Activity mContext){
        requestPermission(mContext,"需要录音权限",RECORD_CODE,Manifest.permission.RECORD_AUDIO);
    }

    public static void requestPermission(Activity mContext,String des,int code,String... permission){
        EasyPermissions.requestPermissions(mContext,des,code,permission);
    }

    /**
     * Asks for both permissions in one request under ALL_CODE.
     */
    public static void requestAllPermission(Activity mContext){
        requestPermission(mContext,"需要使用以下权限",ALL_CODE,Manifest.permission.RECORD_AUDIO,Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }
}
