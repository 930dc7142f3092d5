package com.peldavik.hmfsocial;

import dalvik.system.DexFile;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import java.util.zip.ZipFile;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * On a JVM the app's "dex" is its class path. ARouter's ClassUtils.getFileNameByPackageName does
 * new DexFile(applicationInfo.sourceDir).entries() and keeps the com.alibaba.android.arouter.routes.* names;
 * under Robolectric the native cookie is null, entries() throws a NullPointerException that ARouter
 * swallows, and it ends up with no routes. This lists every class on the sandbox's class path instead.
 */
@Implements(DexFile.class)
public class ShadowDexFile {
    private static List<String> classNames;

    @Implementation
    protected Enumeration<String> entries() {
        return Collections.enumeration(classNames());
    }

    private static synchronized List<String> classNames() {
        if (classNames != null) return classNames;
        List<String> names = new ArrayList<>();
        // Robolectric's sandbox loader is a URLClassLoader over the test class path (surefire and exec:java alike).
        for (URL url : ((URLClassLoader) ShadowDexFile.class.getClassLoader()).getURLs()) {
            if (!"file".equals(url.getProtocol())) continue;
            try {
                Path entry = Paths.get(url.toURI());
                if (Files.isDirectory(entry)) {
                    try (Stream<Path> files = Files.walk(entry)) {
                        files.forEach(f -> add(names, entry.relativize(f).toString().replace('\\', '/')));
                    }
                } else if (Files.isRegularFile(entry) && entry.toString().endsWith(".jar")) {
                    try (ZipFile jar = new ZipFile(entry.toFile())) {
                        jar.stream().forEach(e -> add(names, e.getName()));
                    }
                }
            } catch (IOException | URISyntaxException e) {
                throw new IllegalStateException("cannot list " + url, e);
            }
        }
        return classNames = names; // ~70,000 names, ~0.1 s, once per sandbox
    }

    private static void add(List<String> names, String path) {
        if (path.endsWith(".class") && !path.startsWith("META-INF/") && !path.endsWith("module-info.class")) {
            names.add(path.substring(0, path.length() - ".class".length()).replace('/', '.'));
        }
    }
}
