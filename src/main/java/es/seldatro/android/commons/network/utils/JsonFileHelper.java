/*
 * Reads JSON either from the app's bundled assets or from the app's private files directory. Each
 * read decodes the whole file as UTF-8 into a string, then maps it with Jackson using a fresh
 * ObjectMapper on every call. IOExceptions from opening, reading or parsing reach the caller.
 */
package es.seldatro.android.commons.network.utils;

import android.content.Context;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import okio.Okio;

/**
 * Helper para leer ficheros JSON.
 */
public class JsonFileHelper {
    private final Context context;

    public JsonFileHelper(Context context) {
        this.context = context;
    }

    public <T> T readValueFromAsset(final String fileName, final Class<T> className) throws IOException {
        final ObjectMapper objectMapper = new ObjectMapper();
        return objectMapper.readValue(readStringFromAssetFile(fileName), className);
    }

    public <T> T readValueFromAsset(final String fileName, final TypeReference<T> typeReference) throws IOException {
        final ObjectMapper objectMapper = new ObjectMapper();
        return objectMapper.readValue(readStringFromAssetFile(fileName), typeReference);
    }

    /**
     * Builds the collection type explicitly so Jackson knows the element class despite erasure. A
     * JSON array of two objects becomes an ArrayList holding two instances of className.
     */
    public <T> List<T> readListFromAsset(final String fileName, final Class<T> className) throws IOException {
        final ObjectMapper objectMapper = new ObjectMapper();
        return objectMapper.readValue(readStringFromAssetFile(fileName),
                objectMapper.getTypeFactory().constructCollectionType(ArrayList.class, className));
    }

    public <T> T readValueFromFile(final String fileName, final Class<T> className) throws IOException {
        final ObjectMapper objectMapper = new ObjectMapper();
        return objectMapper.readValue(readStringFromFile(context, fileName), className);
    }

    public <T> T readValueFromFile(final String fileName, final TypeReference<T> typeReference) throws IOException {
        final ObjectMapper objectMapper = new ObjectMapper();
        return objectMapper.readValue(readStringFromFile(context, fileName), typeReference);
    }

    private String readStringFromAssetFile(final String fileName) throws IOException {
        // The stream is closed once the file has been read.
        try (InputStream is = context.getAssets().open(fileName)) {
            return Okio.buffer(Okio.source(is)).readByteString().string(StandardCharsets.UTF_8);
        }
    }

    private static String readStringFromFile(final Context context, final String fileName) throws IOException {
        try (InputStream is = new FileInputStream(getFilesDir(context) + fileName)) {
            // The whole file is read into memory before parsing.
            return Okio.buffer(Okio.source(is)).readByteString().string(StandardCharsets.UTF_8);
        }
    }

    protected static String getFilesDir(final Context context) {
        // The trailing slash lets callers append a bare file name directly.
        return context.getFilesDir().getAbsolutePath() + "/";
    }
}
