/*
 * Wraps an HttpURLConnection that is already connected. readErrorMessage returns null on a 2xx
 * response, or else an error description, and close disconnects.
 */
package app.network.loader;

import com.airbnb.lottie.utils.Logger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

/**
 * HTTP 连接封装。可读取 {@link #readErrorMessage} 判断是否需要走错误分支，
 * 用完后必须 {@link #close()} 释放连接。
 */
public final class ConnectionReader implements Closeable {

    @NonNull
    public final HttpURLConnection connection;

    public ConnectionReader(@NonNull HttpURLConnection connection) {
        this.connection = connection;
    }

    /**
     * 读取服务端错误与状态码等信息。
     *
     * @return null 表示请求成功（2xx）；否则返回"错误状态码 + 响应错误流"的文本描述，网络异常时返回异常消息
     */
    @Nullable
    public final String readErrorMessage() {
        boolean isSuccessful = false;
        try {
            // Integer division keeps the status class: 204 gives 2 and counts as success, while
            // 404 gives 4.
            isSuccessful = (connection.getResponseCode() / 100) == 2;
        } catch (IOException e) {
            // 让 isSuccessful 保持 false
        }

        try {
            if (isSuccessful) {
                return null;
            } else {
                // On failure the status code is read again. If that throws, the outer catch logs
                // the exception and returns its message.
                StringBuilder logMessage = new StringBuilder();
                logMessage
                        .append("Unable to fetch ")
                        .append(connection.getURL())
                        .append(". Failed with ")
                        .append(connection.getResponseCode())
                        .append("\n");
                String line;
                InputStream rawErrorStream = connection.getErrorStream();
                // With no error stream the message holds only the header line with the URL and
                // status.
                if (rawErrorStream == null) {
                    return logMessage.toString();
                }
                BufferedReader errorStream = new BufferedReader(
                        new InputStreamReader(rawErrorStream));
                StringBuilder errorStringBuilder = new StringBuilder();
                try {
                    // Each line of the error body is appended with '\n' restored, because readLine
                    // strips line endings.
                    while ((line = errorStream.readLine()) != null) {
                        errorStringBuilder.append(line).append('\n');
                    }
                } finally {
                    try {
                        // Closing in finally releases the reader even when readLine throws. A
                        // failed close is ignored so it cannot replace the message.
                        errorStream.close();
                    } catch (Exception ignored) {
                        // 关闭失败不影响结果
                    }
                }
                logMessage.append(errorStringBuilder.toString());
                return logMessage.toString();
            }
        } catch (IOException e) {
            Logger.error("get error failed ", e);
            return e.getMessage();
        }
    }

    @Override
    public final void close() {
        // Disconnecting releases the connection, so each reader must be closed once it has been
        // used.
        connection.disconnect();
    }
}
