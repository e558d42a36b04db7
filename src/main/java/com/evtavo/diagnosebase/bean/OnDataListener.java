package com.evtavo.diagnosebase.bean;

/** Work done for a request code in the background, then its result or failure. */
public interface OnDataListener {
    Object doInBackground(int requestCode);

    void onFailure(int requestCode, int code, Object paramObject);

    void onSuccess(int requestCode, Object data);
}
