/*
 * Request codes passed to startActivityForResult and matched in onActivityResult.
 */
package com.dramevik.qisheng.constants;

public interface RequestCode {
    int RESULT_ALBUM = 90;// 本地图片
    int RESULT_CAMERA = 91;// 拍摄图片
    int RESULT_ALBUM__ABOVE = 92;
    int RESULT_SHOW_IMG = 95;
    int RESULT_LOGOUT = 96;
    int RESULT_REFRESH = 97;
}
