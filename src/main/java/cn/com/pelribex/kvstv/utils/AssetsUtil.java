/*
 * Reads a JSON text file from the app's assets under json/ and returns it as a UTF-8 string. When
 * opening or reading fails, it returns a fixed JSON error text instead. getAssetsJson builds the
 * path and catches failures, while readDataFromInputStream copies the stream into memory and
 * closes both streams.
 */
package cn.com.pelribex.kvstv.utils;

import cn.com.pelribex.kvstv.base.KApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetsUtil {
    /**
     * 获取assets目录下的json格式文本
     *
     * @param fileName json文件名，不含.json后缀名
     * @return 返回字符串
     */
    public static String getAssetsJson(String fileName) {
        try {
            // For fileName "home" this opens json/home.json; the name must not include the suffix.
            return readDataFromInputStream(KApplication.getInstance().getAssets().open("json/" + fileName + ".json"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, such as a missing file; the reply still has the result,
        // errorCode and msg fields, with the file name put into msg.
        return "{\"result\":0,\"errorCode\":200,\"msg\":\"" + fileName + "没有演示数据\"}";

    }


    private static String readDataFromInputStream(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024 * 4];
        int n;
        try {
            // Copies up to 4096 bytes per pass until read returns -1 at the end of the stream.
            while ((n = inputStream.read(buffer)) > 0) {
                byteArrayOutputStream.write(buffer, 0, n);
            }
            return new String(byteArrayOutputStream.toByteArray(), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            // Rethrows after printing so that getAssetsJson can return its fallback; the finally
            // block still closes both streams.
            throw e;
        } finally {
            try {
                byteArrayOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }
}
