package cn.com.pelribex.kvstv.model.socket.request;

/**
 * action_img: names the logo file whose bytes follow as a binary frame.
 */
public class SendImageRequest extends BaseRequest {
    private String fileName;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
