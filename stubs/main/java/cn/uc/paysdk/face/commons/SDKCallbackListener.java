package cn.uc.paysdk.face.commons;

/** Stands in for the UC pay SDK's result listener. */
public interface SDKCallbackListener {
    void onErrorResponse(SDKError error);

    void onSuccessful(int type, Response response);
}
