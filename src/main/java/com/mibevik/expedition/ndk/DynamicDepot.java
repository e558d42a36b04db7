/*
 * Declares entry points into native diagnostic code and forwards text reported through notifyData
 * to the diagnose service. notifyData uses the context saved by the latest constructor call, so an
 * instance must exist first.
 */
package com.mibevik.expedition.ndk;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.cnlaunch.diagnosemodule.service.DiagnoseService;
import com.evtavo.connect.physics.utils.MLog;

public class DynamicDepot {

	public native int DiagnoseMain();

	public native int DiagnoseMainEobd();

	public native void eobdSelectFunction(int id);

	public native void supportO2s(int what);



	private static Context mContext;


	 
	 public DynamicDepot(Context context) {
		 mContext = context;
	 }
	 
	 
	 public static void notifyData(String data){
		 // Every "$" becomes "#", so "a$b$" is sent as "a#b#".
		 data=data.replace("$","#");
		 MLog.i("DynamicDepot EOBD","notifyData():"+data);
		 Message m = Message.obtain(null, 0x6F);
		 Bundle d = new Bundle();
	     d.putString("data", data);
	     m.setData(d);
	     DiagnoseService.sendClientMessage(mContext, m);
	        
	 }
	
	   
}
