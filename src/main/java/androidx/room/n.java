package androidx.room;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.Callable;

/**
 * Each create call builds an m from this factory's name, file and stream callable, the callback's
 * version, and a helper the delegate creates from the same configuration.
 */
class n implements SupportSQLiteOpenHelper.Factory {

    private final String a;

    private final File b;

    private final Callable<InputStream> c;

    private final SupportSQLiteOpenHelper.Factory d;

    n(String name, File file,
                          Callable<InputStream> inputStreamCallable, SupportSQLiteOpenHelper.Factory delegate) {
        this.a = name;
        this.b = file;
        this.c = inputStreamCallable;
        this.d = delegate;
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return new m(configuration.context, a, b, c,
                configuration.callback.version, d.create(configuration));
    }
}
