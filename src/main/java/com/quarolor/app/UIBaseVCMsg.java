/*
 * OnMsg passes all three arguments to OnMsgDelay, whose body is empty.
 */
package com.quarolor.app;

public class UIBaseVCMsg {
	public static void OnMsg(int nMsgType ,Object wParam,int lParam) {
		OnMsgDelay(nMsgType, wParam, lParam);
	}
	
	public static void OnMsgDelay(int nMsgType ,Object wParam,int lParam){
		
	}

}
