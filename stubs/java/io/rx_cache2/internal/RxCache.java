/*
 * Stand-in for RxCache 2 (io.rx_cache2, not served). using() implements a providers interface
 * whose methods take (Observable<T> source, DynamicKey | DynamicKeyGroup[, EvictDynamicKey]): an
 * entry younger than the method's @LifeCache is answered from the cache (memory, then a file in
 * the persistence folder) unless the call evicts it; otherwise the source runs and each value it
 * emits is stored.
 */
package io.rx_cache2.internal;

import io.reactivex.Observable;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.DynamicKeyGroup;
import io.rx_cache2.EvictDynamicKey;
import io.rx_cache2.LifeCache;
import io.victoralbertos.jolyglot.JolyglotGenerics;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class RxCache {
    private final File cacheDir;
    private final JolyglotGenerics jolyglot;
    private final Map<String, Entry> memory = new ConcurrentHashMap<>();

    private RxCache(File cacheDir, JolyglotGenerics jolyglot) {
        this.cacheDir = cacheDir;
        this.jolyglot = jolyglot;
    }

    @SuppressWarnings("unchecked")
    public <T> T using(Class<T> providers) {
        return (T) Proxy.newProxyInstance(providers.getClassLoader(), new Class<?>[]{providers},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, args);
                    }
                    // This stub finds the source only as the first argument, the key only as the
                    // second and the evict flag only as the third, while RxCache picks these
                    // parameters out by their types.
                    boolean evict = args.length > 2 && args[2] instanceof EvictDynamicKey && ((EvictDynamicKey) args[2]).evict();
                    return provide(method, (Observable<Object>) args[0], args.length > 1 ? args[1] : null, evict);
                });
    }

    private Observable<Object> provide(Method method, Observable<Object> source, Object key, boolean evict) {
        String name = method.getName() + "$" + keyOf(key);
        Type type = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
        LifeCache life = method.getAnnotation(LifeCache.class);
        long lifeMillis = life == null ? Long.MAX_VALUE : life.timeUnit().toMillis(life.duration());
        return Observable.defer(() -> {
            Entry entry = read(name);
            // An evicting call here only skips the stored entry and overwrites it when the source
            // emits. A source that fails or emits nothing therefore leaves the old entry for later
            // calls, whereas RxCache removes the evicted entry before it calls the source.
            if (!evict && entry != null && System.currentTimeMillis() - entry.savedAt < lifeMillis) {
                return Observable.just(jolyglot.fromJson(entry.json, type));
            }
            return source.doOnNext(value -> write(name, new Entry(System.currentTimeMillis(), jolyglot.toJson(value))));
        });
    }

    private static String keyOf(Object key) {
        if (key instanceof DynamicKeyGroup) {
            DynamicKeyGroup group = (DynamicKeyGroup) key;
            return group.getDynamicKey() + "$" + group.getGroup();
        }
        return key instanceof DynamicKey ? String.valueOf(((DynamicKey) key).getDynamicKey()) : "";
    }

    private Entry read(String name) {
        Entry entry = memory.get(name);
        if (entry == null) {
            File file = new File(cacheDir, fileName(name));
            try {
                if (file.isFile()) {
                    String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                    int cut = text.indexOf('\n');
                    entry = new Entry(Long.parseLong(text.substring(0, cut)), text.substring(cut + 1));
                    memory.put(name, entry);
                }
            } catch (IOException | RuntimeException e) {
                return null;
            }
        }
        return entry;
    }

    private void write(String name, Entry entry) {
        memory.put(name, entry);
        try {
            cacheDir.mkdirs();
            Files.write(new File(cacheDir, fileName(name)).toPath(),
                    (entry.savedAt + "\n" + entry.json).getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
            // the memory copy still serves this process
        }
    }

    private static String fileName(String name) {
        return name.replaceAll("[^A-Za-z0-9_$.-]", "_") + ".json";
    }

    private static final class Entry {
        final long savedAt;
        final String json;

        Entry(long savedAt, String json) {
            this.savedAt = savedAt;
            this.json = json;
        }
    }

    public static final class Builder {
        public RxCache persistence(File cacheDir, JolyglotGenerics jolyglot) {
            return new RxCache(cacheDir, jolyglot);
        }
    }
}
