package cn.uc.paysdk.face.commons;

/** Stands in for the UC pay SDK's error answer. */
public class SDKError extends Exception {
    public SDKError(String message) {
        super(message);
    }
}
