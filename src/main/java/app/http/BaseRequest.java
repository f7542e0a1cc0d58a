/*
 * Holds the settings and lifecycle flags of one HTTP request and reports results to its callback
 * as a status code plus a value of type T. Other code writes the public fields directly, and the
 * getters only read them. The one exception is getId, which forces the lazily built id.
 */
package app.http;

import kotlin.Unit;

import java.net.HttpURLConnection;
import java.util.Map;

/**
 * 基础请求
 *
 * @property timeout 超时时间
 * @property url 请求地址
 * @property callback 回调函数
 * @property cacheable 是否请求可缓存
 * @property id 请求标识，由 requestTag 的哈希和当前时间算出
 */
public class BaseRequest<T> {
    public final kotlin.Lazy id;

    public boolean cacheable;
    public int timeout;
    public String url;
    public Map<String, String> params;
    public Map<String, String> headers;
    public kotlin.jvm.functions.Function2<? super HttpURLConnection, ? super Map<String, String>, Boolean> validator;
    public kotlin.jvm.functions.Function2<? super Integer, ? super T, Unit> callback;
    public String requestTag;
    public boolean cancelled;
    public boolean running;
    public boolean completed;
    public final Class<T> cls;

    public BaseRequest(Class<T> cls) {
        this.cls = cls;
        // Built lazily: RequestIdGenerator runs on the first getId call, and later calls reuse
        // that value.
        id = kotlin.LazyKt.lazy(new RequestIdGenerator(this));
    }

    // 标记为已取消，以状态码 4 通知回调后移除回调
    public final void cancel() {
        cancelled = true;
        kotlin.jvm.functions.Function2<? super Integer, ? super T, Unit> callback = this.callback;
        if (callback != null) {
            callback.invoke(4, null);
        }
        // Clearing the callback after the cancel notice means a second cancel finds null, so it
        // notifies nobody, and getCallback then returns null.
        this.callback = null;
    }

    public final void setRequestTag(String requestTag) {
        this.requestTag = requestTag;
    }

    public final boolean isCacheable() {
        return cacheable;
    }

    public final boolean isCancelled() {
        return cancelled;
    }

    @SuppressWarnings("unchecked")
    public final kotlin.jvm.functions.Function2<HttpURLConnection, Map<String, String>, Boolean> getValidator() {
        // This unchecked double cast only narrows the wildcard types; no copy or check happens.
        return (kotlin.jvm.functions.Function2<HttpURLConnection, Map<String, String>, Boolean>) (kotlin.jvm.functions.Function2) validator;
    }

    public final Map<String, String> getParams() {
        return params;
    }

    @SuppressWarnings("unchecked")
    public final kotlin.jvm.functions.Function2<Integer, T, Unit> getCallback() {
        return (kotlin.jvm.functions.Function2<Integer, T, Unit>) callback;
    }

    public final int getTimeout() {
        return timeout;
    }

    public final Map<String, String> getHeaders() {
        return headers;
    }

    public String getUrl() {
        return url;
    }

    public final String getRequestTag() {
        return requestTag;
    }

    public final boolean isCompleted() {
        return completed;
    }

    public final int getId() {
        // The lazy value is unboxed as a Number, so the generator must yield a numeric object.
        return ((Number) id.getValue()).intValue();
    }
}
