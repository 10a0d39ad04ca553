package app.network.loader;

import androidx.annotation.NonNull;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 仅负责建立 HTTP 连接（URL 打开、设置请求方法、发起连接）。
 * 不读取响应体；响应体由上游通过 {@link ConnectionReader} 自行处理。
 */
public final class ConnectionFactory {

    /**
     * 打开、配置并发起一个 HTTP GET 连接（经 Firebase Performance 插桩）。
     * 连接已建立，但响应体尚未被消费；调用方使用 {@link ConnectionReader} 读取内容。
     */
    @NonNull
    public static ConnectionReader open(@NonNull String url) throws IOException {
        // Wrapped so Firebase Performance records the request; the wrapper is a URLConnection and
        // is cast back to HTTP.
        HttpURLConnection conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(
                new URL(url).openConnection());
        conn.setRequestMethod("GET");
        // Sends the request now; the response body stays unread for the caller.
        conn.connect();
        return new ConnectionReader(conn);
    }
}
