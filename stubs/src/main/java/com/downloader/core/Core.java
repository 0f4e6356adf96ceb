// Stand-in for PRDownloader (not served by any registry): holds the executors downloads run on.
package com.downloader.core;

public class Core {
    private static final Core INSTANCE = new Core();

    public final DefaultExecutorSupplier executorSupplier = new DefaultExecutorSupplier();

    public static Core getInstance() {
        return INSTANCE;
    }
}
