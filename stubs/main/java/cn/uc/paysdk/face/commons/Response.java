package cn.uc.paysdk.face.commons;

/** Stands in for the UC pay SDK's answer: type 100 = init, 101 = pay; data is the order JSON. */
public class Response {
    private final int type;
    private final String data;
    private String message;

    public Response(int type, String data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public String getData() {
        return data;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
