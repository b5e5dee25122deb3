// 替身：kongqw NetworkMonitor（com.kongqw.network.monitor，任何仓库都不提供）的 NetworkMonitorManager：init 后经 ConnectivityManager 的默认网络回调跟踪网络状态，变化时在主线程通知 register 进来的 Listener；unregister 移除。
package com.kongqw.network.monitor;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class NetworkMonitorManager {
    public enum NetworkState { NONE, WIFI, CELLULAR, OTHER }

    /** register 的对象若实现此接口，网络状态变化时在主线程收到通知。 */
    public interface Listener {
        void onNetworkStateChanged(NetworkState state);
    }

    private static final NetworkMonitorManager INSTANCE = new NetworkMonitorManager();
    private final Set<Object> registered = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));
    private ConnectivityManager connectivity;
    private volatile NetworkState state = NetworkState.NONE;

    public static NetworkMonitorManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Application application) {
        if (connectivity != null) return;
        connectivity = application.getSystemService(ConnectivityManager.class);
        state = stateOf(connectivity.getNetworkCapabilities(connectivity.getActiveNetwork()));
        connectivity.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
                update(stateOf(capabilities));
            }

            @Override
            public void onLost(Network network) {
                update(NetworkState.NONE);
            }
        }, new Handler(Looper.getMainLooper()));
    }

    public void register(Object target) {
        registered.add(target);
    }

    public void unregister(Object target) {
        registered.remove(target);
    }

    private void update(NetworkState newState) {
        if (newState == state) return;
        state = newState;
        ArrayList<Object> targets;
        synchronized (registered) {
            targets = new ArrayList<>(registered);
        }
        for (Object target : targets) {
            // Only objects that implement Listener hear of changes; the library instead calls
            // methods on registered objects that carry its NetworkMonitor annotation, and such
            // methods are never called here.
            if (target instanceof Listener) ((Listener) target).onNetworkStateChanged(newState);
        }
    }

    private static NetworkState stateOf(NetworkCapabilities c) {
        if (c == null || !c.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) return NetworkState.NONE;
        if (c.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) return NetworkState.WIFI;
        if (c.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) return NetworkState.CELLULAR;
        return NetworkState.OTHER;
    }
}
