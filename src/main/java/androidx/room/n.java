/*
 * Builds open helpers by wrapping the delegate factory's helper in m, together with the name, file
 * and input-stream callable held here. The same configuration supplies m's context and the
 * callback's schema version.
 */
package androidx.room;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.Callable;

class n implements SupportSQLiteOpenHelper.Factory {

    private final String name;

    private final File file;

    private final Callable<InputStream> inputStreamCallable;

    private final SupportSQLiteOpenHelper.Factory delegate;

    n(String name, File file,
                          Callable<InputStream> inputStreamCallable, SupportSQLiteOpenHelper.Factory delegate) {
        this.name = name;
        this.file = file;
        this.inputStreamCallable = inputStreamCallable;
        this.delegate = delegate;
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        // The delegate is asked for its helper first, using the same configuration, and that
        // helper is handed to m as its last argument.
        return new m(configuration.context, name, file, inputStreamCallable,
                configuration.callback.version, delegate.create(configuration));
    }
}
