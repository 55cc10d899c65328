// Stand-in for the pocket SDK's YaMessageBus (not served by any registry): only the members this app calls.
package com.zh.pocket.base.bus;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

public class YaMessageBus {
    private static final Map<String, BusMutableLiveData<Object>> CHANNELS = new HashMap<>();

    public static synchronized BusMutableLiveData<Object> with(String name) {
        BusMutableLiveData<Object> channel = CHANNELS.get(name);
        if (channel == null) {
            channel = new BusMutableLiveData<>();
            CHANNELS.put(name, channel);
        }
        return channel;
    }

    public static class BusMutableLiveData<T> extends MutableLiveData<T> {
        public void postMessage(T value) {
            postValue(value);
        }
    }
}
